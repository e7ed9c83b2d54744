/*
 * Shows side-menu categories as rows with an image and a name. A tap hands the row's
 * categoryTarget to the supplied UrlHandler unchanged, with no base URL prepended. The caller
 * assigns items directly. CategoryHolder.bind loads categoryImgPath with Glide, using no_image as
 * placeholder, error and fallback, then fills the label and wires the click listener on the image.
 */
package app.mainhome.sidemenu

import app.binding.BannerBinding
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import kr.co.cytenia.mcapp.R
import kr.co.cytenia.mcapp.model.MainHomeSideMenuCategoryData
import app.callback.UrlHandler

class SideMenuCategoryAdapter(private val context: Context, private val runScriptListener: UrlHandler) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replacing the list does not notify the adapter, so the caller has to refresh it.
     */
    var items: List<MainHomeSideMenuCategoryData> = ArrayList()

    fun bindItem(holder: CategoryHolder, position: Int) {
        val data = items[position]
        holder.bind(data)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryHolder {
        val binding = BannerBinding.inflateAndAttach(LayoutInflater.from(parent.context), parent, false)
        return CategoryHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as CategoryHolder, position)
    }

    inner class CategoryHolder(private val binding: BannerBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: MainHomeSideMenuCategoryData) {
            // Exceptions are printed and swallowed. A failure after the image step leaves the
            // recycled view's old label and listener in place.
            try {
                // 메뉴 아이콘.

                if (!item.categoryImgPath.isNullOrEmpty()) {
                    Glide.with(context).load(item.categoryImgPath)
                        .placeholder(R.drawable.no_image).error(R.drawable.no_image)
                        .fallback(R.drawable.no_image).into(binding.image)
                    binding.image.visibility = View.VISIBLE
                } else {
                    // Clearing cancels any pending load on this recycled view, so an earlier row's
                    // image cannot land here.
                    Glide.with(context).clear(binding.image)
                }

                // 메뉴명칭
                if (!item.categoryName.isNullOrEmpty()) {
                    binding.text.visibility = View.VISIBLE
                    binding.text.text = item.categoryName
                } else {
                    // An empty or null name blanks the text but keeps whatever visibility the
                    // recycled view had.
                    binding.text.text = ""
                }

                // 메뉴 버튼 클릭
                binding.image.setOnClickListener {
                    onCategoryClick(item, this@SideMenuCategoryAdapter)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        private fun onCategoryClick(data: MainHomeSideMenuCategoryData, adapter: SideMenuCategoryAdapter){
            val categoryTarget = data.categoryTarget
            // A null or empty target makes the tap do nothing.
            if (!categoryTarget.isNullOrEmpty()){
                adapter.runScriptListener.invoke(categoryTarget)
            }
        }

    }
}
