/*
 * Shows recommended brands as image rows and turns a tap into a full URL handed to the supplied
 * UrlHandler. The caller assigns items directly, and onBindViewHolder passes each entry to
 * BrandHolder.bind. bind loads the image with Glide, using no_image as placeholder, error and
 * fallback, and attaches a click listener. The listener resolves linkUrl against the base URL from
 * the ApiConfig singleton.
 */
package app.mainhome.sidemenu

import app.attrs.ApiConfig
import app.binding.CardBinding
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import kr.co.cytenia.mcapp.R
import kr.co.cytenia.mcapp.model.MainHomeSideMenuRecommendedBrandData
import app.callback.UrlHandler

class SideMenuBrandAdapter(private val context: Context, private val loadUrlListener: UrlHandler) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning a new list does not notify the adapter, so the caller has to trigger a refresh
     * afterwards.
     */
    var items: List<MainHomeSideMenuRecommendedBrandData> = ArrayList()


    fun bindItem(holder: BrandHolder, position: Int) {
        val data = items[position]
        holder.bind(data)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrandHolder {
        val binding = CardBinding.inflateAndAttach(LayoutInflater.from(parent.context), parent, false)
        return BrandHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as BrandHolder, position)
    }

    inner class BrandHolder(private val binding: CardBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: MainHomeSideMenuRecommendedBrandData) {
            // Any exception while binding is printed and swallowed, leaving the row only as far as
            // binding got.
            try {
                // 메뉴 아이콘.

                if (!item.imagePath.isNullOrEmpty()) {
                    // Rows with a null or empty imagePath skip the load and clear the row's image.
                    Glide.with(context).load(item.imagePath)
                        .placeholder(R.drawable.no_image).error(R.drawable.no_image)
                        .fallback(R.drawable.no_image).into(binding.image)
                    // Only this branch makes the image visible. The clear branch leaves whatever
                    // visibility the recycled view already had.
                    binding.image.visibility = View.VISIBLE
                } else {
                    Glide.with(context).clear(binding.image)
                }

                // 메뉴 버튼 클릭
                binding.image.setOnClickListener {
                    // The listener is replaced on every bind, so a recycled holder reports the
                    // item it currently shows.
                    onBrandClick(item, this@SideMenuBrandAdapter)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        private fun onBrandClick(data: MainHomeSideMenuRecommendedBrandData, adapter: SideMenuBrandAdapter){
            if (!data.linkUrl.isNullOrEmpty()){
                // The base URL and linkUrl are concatenated exactly as they are, so any slash
                // between them has to come from one of the two strings. A null or empty linkUrl
                // makes the tap do nothing.
                adapter.loadUrlListener.invoke(ApiConfig.getInstance().getBaseUrl() + data.linkUrl!!)
            }
        }
    }
}
