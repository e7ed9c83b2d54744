/*
 * Drives a RecyclerView of banner cards inside a MainPopup, binding each Banner's image, texts,
 * event-tag badge and page counter into a DetailSheetBinding. With two or more banners the item
 * count is Int.MAX_VALUE and every adapter position is reduced modulo the list size, so the cards
 * seem to repeat without end. onCreateViewHolder stores the parent's context, which bind later
 * uses for Glide and which the click handler casts to BaseWebActivity to launch SubActivity.
 * Tapping a banner that has a link opens it, records two tracking events and then dismisses the
 * popup.
 */
package app.popup.banner

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.DetailSheetBinding
import app.net.AppVersionChecker
import com.bumptech.glide.Glide
import kr.co.cytenia.mcapp.R
import kr.co.cytenia.mcapp.model.Banner
import app.base.BaseWebActivity
import kr.co.cytenia.mcapp.views.main.com.AppGlobals
import kr.co.cytenia.mcapp.views.sub.SubActivity

/**
 * context is overwritten by every onCreateViewHolder call, and mainPopupWindow is dismissed after
 * a banner click has been handled.
 */
class MainBannerAdapter(private var context: Context?, private val mainPopupWindow: MainPopup) : RecyclerView.Adapter<MainBannerAdapter.BannerViewHolder>() {
    /**
     * Read directly by getItemCount, getItemViewType and bindBanner, so its size alone decides
     * whether the list loops.
     */
    var banners: List<Banner> = ArrayList()


    inner class BannerViewHolder(private val binding: DetailSheetBinding) : RecyclerView.ViewHolder(binding.root) {
        // A null or empty url does nothing. Otherwise it launches SubActivity through the
        // context's activityLauncher, which throws ClassCastException if the context is not a
        // BaseWebActivity. It then reports two tracking events, using the 1-based banner index,
        // and closes the popup.
        private fun onBannerClick(url: String?, adapter: MainBannerAdapter, bannerName: String?, position: Int, bannerSeq: Int, view: View?) {
            if (url != null && url.isNotEmpty()) {
                val intent = Intent(adapter.context, SubActivity::class.java)
                intent.putExtra("url", url)
                // SINGLE_TOP reuses a SubActivity already at the top of the task instead of
                // stacking a second one.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                (adapter.context as BaseWebActivity).activityLauncher?.launch(intent)

                AppGlobals.traceGaPromotion("select_promotion", bannerName.orEmpty())
                // The !! throws if context is null; it is normally set by onCreateViewHolder
                // before any holder exists.
                val appVersionName: String = AppVersionChecker.getAppVersionName(adapter.context!!)
                AppGlobals.traceClickPopup(appVersionName, (position + 1).toString(), bannerName.orEmpty(), url, bannerSeq.toString())

                adapter.mainPopupWindow.dismiss()
            }
        }

        // position is the banner index, from 0 to size-1, not the raw adapter position. Each
        // section has its own try, so a failure in one only prints a stack trace and the later
        // sections still run.
        fun bind(item: Banner, position: Int) {
            val imgUrl: String? = item.imageUrl
            val textContents: String? = item.textContents
            val subTextContents: String? = item.subTextContents
            val appEventTag: String? = item.appEventTag
            val appButtonTitle: String? = item.appButtonTitle
            val linkUrl: String? = item.linkUrl
            val bannerName: String? = item.bannerName
            val bannerSeq: Int = item.bannerSeq


            //이미지 세팅
            try {
                // When there is no image URL, nothing is loaded and the view keeps whatever it
                // showed before.
                if (imgUrl != null && imgUrl.isNotEmpty()) {
                    Glide.with(context!!)
                        .load(imgUrl)
                        .placeholder(R.drawable.vector_add)
                        .error(R.drawable.vector_add)
                        .fallback(R.drawable.vector_add)
                        .into(binding.bannerImage)
                }

                // The listener is attached even without a link URL; onBannerClick ignores empty
                // links itself.
                binding.bannerImage.setOnClickListener { view: View? ->
                    onBannerClick(linkUrl, this@MainBannerAdapter, bannerName, position, bannerSeq, view)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            //상품 이름 세팅
            try {
                if (textContents != null && textContents.isNotEmpty()) {
                    var str: String? = textContents
                    // Both the literal escaped-looking forms and plain tags become line breaks;
                    // for example "A<br>B" turns into "A", newline, "B".
                    str = str!!.replace("u003Cbr>", "\n")
                    str = str.replace("u003C/br>", "\n")
                    str = str.replace("</br>", "\n")
                    str = str.replace("<br>", "\n")

                    binding.priceText.text = str
                } else {
                    binding.priceText.visibility = View.GONE
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            //날짜 세팅
            try {
                if (subTextContents != null && subTextContents.isNotEmpty()) {
                    binding.dateText.text = subTextContents
                } else {
                    binding.dateText.visibility = View.GONE
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            //팝업 이름 세팅
            try {
                // A tag not in the list hides the thumbnail, while a null or empty tag leaves the
                // thumbnail untouched.
                if (appEventTag != null && appEventTag.isNotEmpty()) {
                    when (appEventTag) {
                        "브랜드데이" -> {
                            binding.thumbnail.setImageResource(R.drawable.draw_brandday)
                        }

                        "명절 맞이 특가" -> {
                            binding.thumbnail.setImageResource(R.drawable.draw_special_price)
                        }

                        "스타일라운지2" -> {
                            binding.thumbnail.setImageResource(R.drawable.draw_style_lounge_2)
                        }

                        "스타일라운지" -> {
                            binding.thumbnail.setImageResource(R.drawable.draw_style_lounge)
                        }

                        "쇼핑라이브" -> {
                            binding.thumbnail.setImageResource(R.drawable.draw_shopping_live)
                        }

                        "TV방송상품" -> {
                            binding.thumbnail.setImageResource(R.drawable.draw_tv)
                        }

                        "슈퍼쇼핑데이" -> {
                            binding.thumbnail.setImageResource(R.drawable.draw_super_shopping_day)
                        }

                        "신라밸" -> {
                            binding.thumbnail.setImageResource(R.drawable.draw_shin_ramen)
                        }

                        "대한민국 쓱데이" -> {
                            binding.thumbnail.setImageResource(R.drawable.draw_korea_ssg_day)
                        }

                        "웅니버스" -> {
                            binding.thumbnail.setImageResource(R.drawable.draw_araw)
                        }

                        "오늘 추천 특가" -> {
                            binding.thumbnail.setImageResource(R.drawable.draw_today_recommended)
                        }

                        "아리따운 SHOW" -> {
                            binding.thumbnail.setImageResource(R.drawable.draw_areatun_show)
                        }

                        "미식사계" -> {
                            binding.thumbnail.setImageResource(R.drawable.draw_misiksambae)
                        }

                        "아쇼라" -> {
                            binding.thumbnail.setImageResource(R.drawable.draw_ashola)
                        }

                        "오늘만 혜택" -> {
                            binding.thumbnail.setImageResource(R.drawable.draw_today_only)
                        }

                        "랜더스 쇼핑 페스타" -> {
                            binding.thumbnail.setImageResource(R.drawable.draw_lands_listoon_festa)
                        }

                        "신세계백화점" -> {
                            binding.thumbnail.setImageResource(R.drawable.draw_shinsegae)
                        }

                        else -> {
                            binding.thumbnail.visibility = View.GONE
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            //팝업 상세 이름 세팅
            try {
                if (appButtonTitle != null && appButtonTitle.isNotEmpty()) {
                    binding.titleText.text = appButtonTitle
                } else {
                    binding.titleText.visibility = View.GONE
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // For example, position 1 with 3 banners shows page "2" of "3".
            if (banners.size != 0) {
                binding.pageText.text = (position + 1).toString()
                binding.countText.text = banners.size.toString()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        context = parent.context
        // attachToParent is false because RecyclerView attaches the item view itself.
        val binding = DetailSheetBinding.inflateAndAttach(LayoutInflater.from(parent.context), parent, false)
        return BannerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        bindBanner(holder, position)
    }

    //배너가 두 개 이상이면 무한 반복되도록 최대 개수를 반환
    override fun getItemCount(): Int {
        // Examples: 0 banners gives an empty list, 1 banner gives a single non-looping card, and 3
        // banners give Int.MAX_VALUE positions.
        return if (banners.size < 2) banners.size else Int.MAX_VALUE
    }

    override fun getItemViewType(position: Int): Int {
        // Returning the banner index gives each banner its own view type, so recycled holders are
        // only reused for the same banner.
        return position % banners.size
    }

    fun bindBanner(holder: BannerViewHolder, position: Int) {
        // For example, adapter position 7 with 3 banners binds banners[1] and displays it as page
        // 2.
        holder.bind(banners[position % banners.size], position % banners.size)
    }
}
