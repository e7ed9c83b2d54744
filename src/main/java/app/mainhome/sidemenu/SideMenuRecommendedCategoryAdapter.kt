/*
 * Shows recommended categories as rows with an image and a label. A tap passes the row's
 * categoryTarget, unchanged, to the supplied UrlHandler. The caller assigns items directly, and
 * each bind loads categoryImgPath with Glide. Glide uses no_image_banner as placeholder, error and
 * fallback, and bind then sets the name and attaches a listener to the image. Holders are inflated
 * from LabelBinding.
 */
package app.mainhome.sidemenu

import app.binding.LabelBinding
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import kr.co.cytenia.mcapp.R
import kr.co.cytenia.mcapp.model.MainHomeSideMenuRecommendedCategoryData
import app.callback.UrlHandler

class SideMenuRecommendedCategoryAdapter(private val context: Context, private val runScriptListener: UrlHandler) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning a new list does not notify the adapter, so the caller has to refresh it after each
     * replacement.
     */
    var items: List<MainHomeSideMenuRecommendedCategoryData> = ArrayList()

    fun bindItem(holder: RecommendedCategoryHolder, position: Int) {
        val data = items[position]
        holder.bind(data)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommendedCategoryHolder {
        val binding = LabelBinding.inflateAndAttach(LayoutInflater.from(parent.context), parent, false)
        return RecommendedCategoryHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as RecommendedCategoryHolder, position)
    }

    inner class RecommendedCategoryHolder(private val binding: LabelBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: MainHomeSideMenuRecommendedCategoryData) {
            // Exceptions during binding are printed and swallowed. The row may keep the previous
            // item's label or listener if a later step fails.
            try {
                // 메뉴 아이콘.

                if (!item.categoryImgPath.isNullOrEmpty()) {
                    Glide.with(context).load(item.categoryImgPath)
                        .placeholder(R.drawable.no_image_banner).error(R.drawable.no_image_banner)
                        .fallback(R.drawable.no_image_banner).into(binding.image)
                    binding.image.visibility = View.VISIBLE
                } else {
                    // Clearing stops any pending load on this recycled view, so an earlier row's
                    // banner cannot appear here.
                    Glide.with(context).clear(binding.image)
                }

                // 메뉴명칭
                if (!item.categoryName.isNullOrEmpty()) {
                    binding.text.visibility = View.VISIBLE
                    binding.text.text = item.categoryName
                } else {
                    // A null or empty name blanks the text without changing its visibility.
                    binding.text.text = ""
                }

                // 메뉴 버튼 클릭
                binding.image.setOnClickListener {
                    onCategoryClick(item, this@SideMenuRecommendedCategoryAdapter)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        private fun onCategoryClick(data: MainHomeSideMenuRecommendedCategoryData, adapter: SideMenuRecommendedCategoryAdapter){
            // A null or empty target makes the tap do nothing. Otherwise the target goes to the
            // handler as it is, with no base URL added.
            if (!data.categoryTarget.isNullOrEmpty()){
                adapter.runScriptListener.invoke(data.categoryTarget!!)
            }
        }
    }
}
