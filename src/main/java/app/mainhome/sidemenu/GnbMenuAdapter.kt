/*
 * Feeds a RecyclerView with rows for a list of untyped entries that setItems supplies along with
 * the main activity, and answers per-position lookups for the rest of the screen. getItemBundle
 * packs an entry, which has to be a GnbItem, into a Bundle, and getMenuId reads the id back out of
 * that bundle. Binding a row only records the position and checks that the entry is not null.
 * Holders are inflated from ItemRowBinding.
 */
package app.mainhome.sidemenu

import app.binding.ItemRowBinding
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import kr.co.cytenia.mcapp.model.GnbItem
import kr.co.cytenia.mcapp.views.main.MainActivity
import kr.co.cytenia.mcapp.views.main.com.BaseFrameLayout

class GnbMenuAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Stays null until setItems runs, so getItemCount and every lookup throws through !! if called
     * before it.
     */
    private var gnbItems: ArrayList<Any?>? = null
    private var activity: MainActivity? = null
    private var position: Int = 0

    fun getGnbItems(): ArrayList<Any?>? {
        return gnbItems
    }

    /**
     * Returns null when menuId is at or past the list size. Any exception, such as a null list or
     * a null entry, is printed and also ends in null.
     */
    fun findItem(menuId: Int): BaseFrameLayout? {
        try {
            if (gnbItems!!.size <= menuId) return null

            checkNotNull(gnbItems!![menuId])

            return null
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * The tab's menu id, title, subtitle and icon, read from its GnbItem.
     */
    fun getItemBundle(position: Int): Bundle {
        // The list is typed Any?, so a null entry or an entry of another type makes this cast
        // throw.
        val item = gnbItems!![position] as GnbItem
        val bundle = Bundle()
        // The stored menu id is the position itself, not a field read from the item.
        bundle.putInt("gnb_menu_id", position)
        bundle.putString("title", item.gnbName)
        bundle.putString("subTitleName", item.subTxt)
        bundle.putString("imageUrl", item.gnbImagePath)
        return bundle
    }

    fun getMenuId(position: Int): Int {

        // For a non-null entry the id comes from the bundle, which holds the position, so position
        // 3 yields 3. A null entry skips the bundle and also returns the position.
        if (gnbItems!![position] != null) {
            val bundle = getItemBundle(position)
            if (bundle != null) {
                return bundle.getInt("gnb_menu_id")
            }
        }

        return position
    }

    fun bindItem(holder: GnbHolder, position: Int) {
        // Overwritten on every bind, so it holds the last position RecyclerView bound rather than
        // a selection.
        this.position = position

        checkNotNull(gnbItems!![position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GnbHolder {
        val binding = ItemRowBinding.inflateAndAttach(LayoutInflater.from(parent.context), parent, false)
        return GnbHolder(binding)
    }

    fun setItems(activity: MainActivity?, items: ArrayList<Any?>?) {
        this.gnbItems = items
        this.activity = activity
        // Redraws every row because the whole list reference has been replaced.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return gnbItems!!.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as GnbHolder, position)
    }

    inner class GnbHolder(private val binding: ItemRowBinding) :
        RecyclerView.ViewHolder(binding.root){

        private val pageLayout: RelativeLayout = binding.content
    }
}
