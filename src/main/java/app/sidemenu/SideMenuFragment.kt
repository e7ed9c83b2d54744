/*
 * Renders a side menu drawer from a nested map and turns taps on its rows into callbacks for the
 * host. onCreateView inflates the layout, wires the notice, settings and close icons, and creates
 * the three list adapters. updateSideMenu then reads mSideMenuData["sideBar"] to fill texts,
 * toggle sections by login state, and rebuild the shared category, brand and recommended-category
 * lists before handing them to the adapters. Most taps wrap a target string from that map with
 * buildJavascriptUrl and pass it to SideMenuListener.onUrlRequested, so the host decides how to
 * run it. mSideMenuData must be assigned and the view created before loadSideMenu or
 * updateSideMenu is called.
 */
package app.sidemenu

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.mainhome.sidemenu.SideMenuBrandAdapter
import app.mainhome.sidemenu.SideMenuCategoryAdapter
import app.mainhome.sidemenu.SideMenuRecommendedCategoryAdapter
import app.binding.SideMenuFragmentBinding
import kr.co.cytenia.mcapp.R
import kr.co.cytenia.mcapp.model.MainHomeSideMenuCategoryData
import kr.co.cytenia.mcapp.model.MainHomeSideMenuRecommendedBrandData
import kr.co.cytenia.mcapp.model.MainHomeSideMenuRecommendedCategoryData
import app.base.BaseWebActivity
import kr.co.cytenia.mcapp.views.main.com.AppGlobals

/**
 * Created through newInstance. No callback reaches the host until setListener has been called, and
 * every binding access requires the view to exist between onCreateView and onDestroyView.
 */
class SideMenuFragment : Fragment() {

  private var _binding: SideMenuFragmentBinding? = null
  // This property is only valid between onCreateView and
  // onDestroyView.
  private val binding get() = _binding!!
  /**
   * Set to the hosting activity each time the view is created.
   */
  private var context: Context? = null

  /**
   * Callbacks the host implements. The fragment never navigates itself for URL or brand taps; it
   * only reports them here.
   */
  interface SideMenuListener {
    fun onCloseRequested()
    fun onLogoutRequested()
    fun onUrlRequested(url: String)
    fun onBrandSelected(brandTarget: String)
  }

  /**
   * Held nullable and always invoked with a safe call, so taps made while no listener is attached
   * do nothing.
   */
  private var listener: SideMenuListener? = null
  /**
   * Root data map: updateSideMenu reads its "sideBar" map and its optional "displayMembYn" string.
   * Reading it before assignment throws inside updateSideMenu's try, so the menu is left as it
   * was.
   */
  lateinit var mSideMenuData: Map<String, Any?>

  /**
   * Backing lists reused across updates and handed to the adapters by reference. updateSideMenu
   * clears and refills them when their data is present rather than creating new lists.
   */
  private val categories: MutableList<MainHomeSideMenuCategoryData> = mutableListOf()
  private val recommendedBrands: MutableList<MainHomeSideMenuRecommendedBrandData> = mutableListOf()
  private val recommendedCategories: MutableList<MainHomeSideMenuRecommendedCategoryData> = mutableListOf()
  /**
   * These keep their last non-empty value, because updateSideMenu only overwrites them with
   * non-empty strings. The notice and settings taps do nothing while they are empty.
   */
  private var noticeTarget = ""
  private var settingsTarget = ""

  /**
   * Created in setupViews, which runs from onCreateView and again from loadSideMenu. Each run
   * replaces the adapters attached to the RecyclerViews.
   */
  lateinit var homeSideMenuCategoryAdapter: SideMenuCategoryAdapter
  lateinit var homeSideMenuRecommendedBrandAdapter: SideMenuBrandAdapter
  lateinit var homeSideMenuRecommendedCategoryAdapter: SideMenuRecommendedCategoryAdapter

  /**
   * Wraps a script so the host can load it as a javascript: URL; for example, "goCategory('10')"
   * becomes "javascript:goCategory('10');".
   */
  fun buildJavascriptUrl(script: String): String {
    return "javascript:$script;"
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // Cached first; the binding is then inflated without attaching to container, because the
    // fragment manager adds the returned root view itself.
    context = this.activity
    _binding = SideMenuFragmentBinding.inflate(inflater, container, false)
    val root: View = binding.rootView

    // Listeners and empty adapters are attached before any data arrives, so content appears only
    // once updateSideMenu runs.
    bindClickListeners()
    setupViews()
    // Disabling nested scrolling lets the lists move with the outer scroll view instead of
    // handling the scroll gesture themselves.
    binding.scrollView.isNestedScrollingEnabled = false
    binding.rvCategory.isNestedScrollingEnabled = false
    binding.rvRecommendedCategory.isNestedScrollingEnabled = false

    return root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Dropping the binding releases the view hierarchy. Any later binding access, including from
    // updateSideMenu, fails until the view is recreated.
    _binding = null
  }

  /**
   * Only the three header icons are wired here. All other rows get their listeners in
   * updateSideMenu, because their targets come from the data.
   */
  private fun bindClickListeners() {
    binding.ivNotice.setOnClickListener { view -> onNoticeClick(view) }
    binding.ivSettings.setOnClickListener { view -> onSettingsClick(view) }
    binding.ivClose.setOnClickListener { view -> onCloseClick(view) }
  }

  /**
   * The stored target only gates the tap; its value is not used. Instead, the handler sends an
   * event through AppGlobals.sendGaEvent, calls openAttendance on the host activity and asks for
   * the drawer to close. The host must be a BaseWebActivity, or the cast throws.
   */
  private fun onNoticeClick(view: View) {
    val target = noticeTarget
    if (target != null && target.isNotEmpty()) {
      AppGlobals.sendGaEvent("알림","click_hambuger")
      (requireActivity() as BaseWebActivity).openAttendance()
      listener?.onCloseRequested()
    }
  }

  /**
   * Like the notice tap, settingsTarget only gates the action: it sends an event, opens settings
   * through the BaseWebActivity host and then requests that the drawer close.
   */
  private fun onSettingsClick(view: View) {
    val target = settingsTarget
    if (target != null && target.isNotEmpty()) {
      AppGlobals.sendGaEvent("설정","click_hambuger")
      (requireActivity() as BaseWebActivity).openSettings(requireContext())
      listener?.onCloseRequested()
    }
  }

  /**
   * Only requests closing; hiding the drawer is left to the host.
   */
  private fun onCloseClick(view: View) {
    listener?.onCloseRequested()
  }

  /**
   * Makes the list sections visible and builds fresh adapters whose item callbacks route back into
   * this fragment. requireContext throws if this is called while the fragment is detached.
   */
  private fun setupViews() {
    val ctx = requireContext()

    binding.llCategory.visibility = View.VISIBLE
    binding.llRecommendedBrand.visibility = View.VISIBLE
    binding.llCategory.visibility = View.VISIBLE

    // Category and recommended-category taps become javascript: URLs, while brand taps reach
    // onBrandSelected with the raw target.
    homeSideMenuCategoryAdapter = SideMenuCategoryAdapter(ctx) { target -> onCategoryItemSelected(target) }
    homeSideMenuRecommendedBrandAdapter = SideMenuBrandAdapter(ctx) { brandTarget ->
      onBrandItemSelected(brandTarget)
    }

    homeSideMenuRecommendedCategoryAdapter =
      SideMenuRecommendedCategoryAdapter(ctx) { target ->
        onRecommendedCategoryItemSelected(target)
      }

    binding.rvCategory.adapter = homeSideMenuCategoryAdapter
    binding.rvRecommendedBrand.adapter = homeSideMenuRecommendedBrandAdapter
    binding.rvRecommendedCategory.adapter = homeSideMenuRecommendedCategoryAdapter
  }

  private fun onCategoryItemSelected(categoryTarget: String) {
    openTarget(buildJavascriptUrl(categoryTarget))
  }

  /**
   * Brand targets are passed through unwrapped, unlike category targets.
   */
  private fun onBrandItemSelected(brandTarget: String) {
    listener?.onBrandSelected(brandTarget)
  }

  private fun onRecommendedCategoryItemSelected(categoryTarget: String) {
    openTarget(buildJavascriptUrl(categoryTarget))
  }

  /**
   * Each of the four service handlers reads a fixed index of serviceLinkList. An empty entry map
   * makes the tap a no-op; otherwise isKeepAfterLogin is set before the entry's "servieTarget"
   * script opens. A missing or non-string "servieTarget" makes the cast throw inside the click
   * handler.
   */
  private fun onServiceItem0Click(list: ArrayList<Map<String, Any>>, v: View) {
    if (list[0].isNotEmpty()) {
      AppGlobals.isKeepAfterLogin = true
      openTarget(buildJavascriptUrl(list[0]["servieTarget"] as String))
    }
  }

  private fun onServiceItem1Click(list: ArrayList<Map<String, Any>>, v: View) {
    if (list[1].isNotEmpty()) {
      AppGlobals.isKeepAfterLogin = true
      openTarget(buildJavascriptUrl(list[1]["servieTarget"] as String))
    }
  }

  private fun onServiceItem2Click(list: ArrayList<Map<String, Any>>, v: View) {
    if (list[2].isNotEmpty()) {
      AppGlobals.isKeepAfterLogin = true
      openTarget(buildJavascriptUrl(list[2]["servieTarget"] as String))
    }
  }

  private fun onServiceItem3Click(list: ArrayList<Map<String, Any>>, v: View) {
    if (list[3].isNotEmpty()) {
      AppGlobals.isKeepAfterLogin = true
      openTarget(buildJavascriptUrl(list[3]["servieTarget"] as String))
    }
  }

  /**
   * Uses the "titleTarget" of the first customer-center entry, the same entry that supplies
   * tvCcTitle.
   */
  private fun onCustomerCenterTitleClick(list: ArrayList<Map<String, Any>>, v: View) {
    if (list[0].isNotEmpty()) {
      openTarget(buildJavascriptUrl(list[0]["titleTarget"] as String))
    }
  }

  /**
   * The second entry's "titleTarget" is parsed as a URI for ACTION_DIAL, which opens the dialer
   * with the number filled in rather than placing the call. Uri.parse adds no scheme, so the value
   * reaches the dialer exactly as given.
   */
  private fun onCallClick(list: ArrayList<Map<String, Any>>, v: View) {
    if (list[1].isNotEmpty()) {
      val number = Uri.parse(list[1]["titleTarget"] as String)
      val callIntent = Intent(Intent.ACTION_DIAL, number)
      startActivity(callIntent)
    }
  }

  /**
   * Checks login state at tap time: when logged in it asks the host to log out, otherwise it opens
   * the first bottom entry's "bottomTarget". The label set in updateSideMenu reflects the state at
   * the last update, so the label and the action can differ until the next update.
   */
  private fun onLoginButtonClick(list: ArrayList<Map<String, Any>>, v: View) {
    if (AppGlobals.isWebLoggedIn) {
      listener?.onLogoutRequested()
    } else {
      openTarget(buildJavascriptUrl(list[0]["bottomTarget"] as String))
    }
  }

  /**
   * The remaining bottom handlers map buttons two to four onto bottomList indices 1 to 3 with no
   * emptiness check; updateSideMenu attaches them only when the entry is non-empty.
   */
  private fun onBottomItem1Click(list: ArrayList<Map<String, Any>>, v: View) {
    openTarget(buildJavascriptUrl(list[1]["bottomTarget"] as String))
  }

  private fun onBottomItem2Click(list: ArrayList<Map<String, Any>>, v: View) {
    openTarget(buildJavascriptUrl(list[2]["bottomTarget"] as String))
  }

  private fun onBottomItem3Click(list: ArrayList<Map<String, Any>>, v: View) {
    openTarget(buildJavascriptUrl(list[3]["bottomTarget"] as String))
  }


  /**
   * Tries target first and falls back only when it is null or empty. For example, target "" with
   * fallback "openX()" opens "javascript:openX();", and when both are empty nothing happens.
   */
  private fun onOrderSearchClick(target: String?, fallbackTarget: String?, v: View) {
    when {
      !target.isNullOrEmpty() -> openTarget(buildJavascriptUrl(target))
      !fallbackTarget.isNullOrEmpty() -> openTarget(buildJavascriptUrl(fallbackTarget))
    }
  }

  /**
   * Same fallback rule as onOrderSearchClick, with different arguments supplied by the caller.
   */
  private fun onCouponClick(target: String?, fallbackTarget: String?, v: View) {
    when {
      !target.isNullOrEmpty() -> openTarget(buildJavascriptUrl(target))
      !fallbackTarget.isNullOrEmpty() -> openTarget(buildJavascriptUrl(fallbackTarget))
    }
  }

  /**
   * The shortcut, brand-home-all and login-title handlers open their target without any emptiness
   * check. Their callers register them only when the key is present or the value is non-empty.
   */
  private fun onShortcutClick(target: String, v: View) {
    openTarget(buildJavascriptUrl(target))
  }

  private fun onBrandHomeAllClick(brandHomeAllUrl: String, v: View) {
    openTarget(buildJavascriptUrl(brandHomeAllUrl))
  }

  private fun onLoginTitleClick(target: String, v: View) {
    openTarget(buildJavascriptUrl(target))
  }

  /**
   * Single exit point for URL navigation: every wrapped target passes through here to the
   * listener.
   */
  private fun openTarget(url: String) {
    listener?.onUrlRequested(url)
  }


  /**
   * Rebuilds the adapters before filling them, so the RecyclerViews always get fresh adapters
   * holding the current lists. Must run while the view exists.
   */
  fun loadSideMenu() {

    setupViews()
    updateSideMenu()
  }

  fun setListener(listener: SideMenuListener?) {
    this.listener = listener
  }

  /**
   * Applies the whole sideBar map to the views in one pass. A missing required key, a non-string
   * value, a short list or a non-numeric amount throws, and the catch below only prints it. Views
   * updated before the failure keep their new state, while later sections and the final scroll
   * reset are skipped.
   */
  fun updateSideMenu() {
    try {
      if (mSideMenuData != null) {
        // Without a "sideBar" entry this cast fails, and the update stops in the catch.
        val sideBar = mSideMenuData["sideBar"] as Map<String, Any>
        // Optional; when absent it becomes empty, which later means the badge is shown.
        val displayMembYn: String = mSideMenuData["displayMembYn"] as String? ?: ""

        // An empty sideBar leaves every view untouched apart from the scroll reset.
        if (sideBar.isNotEmpty()) {
          // These values are required strings. If any is absent, the cast throws and nothing after
          // this point is applied.
          val userSessionYn = sideBar["userSessionYn"] as String
          val type = sideBar["type"] as String
          val custName = sideBar["custName"] as String
          val membGbNm = sideBar["membGbNm"] as String
          val loginTarget = sideBar["loginTarget"] as String
          val loginTitle = sideBar["loginTitle"] as String
          val noticeTarget = sideBar["noticeTarget"] as String
          val settingsTarget = sideBar["settingsTarget"] as String
          val closeSideBarTarget = sideBar["closeSideBarTarget"] as String
          val nonMemberOrderSrchTarget = sideBar["nonMemberOrderSrchTarget"] as String

          val nonMemberOrderSrchTitle = sideBar["nonMemberOrderSrchTitle"] as String
          val nonMemberOrderSrchRightTitle = sideBar["nonMemberOrderSrchRightTitle"] as String
          val usableSaveamtTarget = sideBar["usableSaveamtTarget"] as String
          val usableSaveamtTitle = sideBar["usableSaveamtTitle"] as String
          val usableSaveamt = sideBar["usableSaveamt"] as String
          val couponTarget = sideBar["couponTarget"] as String
          val couponTitle = sideBar["couponTitle"] as String
          val couponCnt = sideBar["couponCnt"] as String
          val myShopTitle = sideBar["myShopTitle"] as String
          val shortcutTarget = sideBar["shortcutTarget"] as String
          val recmmCategoryYn = sideBar["recmmCategoryYn"] as String
          val empShowYn = sideBar["empShowYn"] as String
          val customerCenterTitle = sideBar["customerCenterTitle"] as String
          // Each optional section title is hidden first and shown only when its key is present, so
          // a title removed from the data disappears on the next update.
          binding.llCategoryTitle.visibility = View.GONE

          sideBar["nomalCategoryTitle"]?.let {
            val nomalCategoryTitle = it as String
            binding.llCategoryTitle.visibility = View.VISIBLE
            binding.tvCategoryTitle.text = nomalCategoryTitle
          }
          binding.llBrandTitle.visibility = View.GONE
          sideBar["brandhomeTitle"]?.let {
            val brandhomeTitle = it as String
            binding.llBrandTitle.visibility = View.VISIBLE
            binding.tvBrandTitle.text = brandhomeTitle
          }
          binding.llRecommendedCategoryTitle.visibility = View.GONE

          sideBar["recmmCategoryTitle"]?.let {
            val recmmCategoryTitle = it as String
            binding.llRecommendedCategoryTitle.visibility = View.VISIBLE
            binding.tvRecommendedCategoryTitle.text = recmmCategoryTitle
          }
          // Shared header views are made visible up front; the login branch below then hides the
          // ones that do not apply.
          binding.clMember.visibility = View.VISIBLE
          binding.tvMemberName.visibility = View.VISIBLE
          binding.tvPoint.visibility = View.VISIBLE
          binding.tvTitleCoupon.visibility = View.VISIBLE
          binding.tvTitleMyShopping.visibility = View.VISIBLE
          binding.tvCategoryTitle.visibility = View.VISIBLE
          binding.tvTitleCustomer.visibility = View.VISIBLE
          binding.tvTitleMyShopping.text = myShopTitle
          binding.tvTitleCustomer.text = customerCenterTitle

          // The brand-home-all link follows the same hide-then-show rule, and its click captures
          // the target read here.
          var brandHomeAllTarget = ""
          binding.llBrandHomeAll.visibility = View.GONE
          sideBar["brandhomeAllTarget"]?.let {
            brandHomeAllTarget = it as String
            binding.tvBrandHomeAll.setOnClickListener { view ->
              onBrandHomeAllClick(brandHomeAllTarget, view)
            }
            binding.llBrandHomeAll.visibility = View.VISIBLE
          }

          // Login state comes from AppGlobals, not from userSessionYn in the data. When logged
          // out, the menu shows a guide title and the non-member order rows, using fixed fallback
          // labels when the data's titles are empty. It hides points, coupons, the badge and the
          // collection area.
          if (!AppGlobals.isWebLoggedIn) {
            val loginGuideTitle =
              if (loginTitle.isNotEmpty()) loginTitle
              else "로그인 해주세요"
            val orderSearchTitle =
              if (nonMemberOrderSrchTitle.isEmpty()) "비회원 주문조회" else nonMemberOrderSrchTitle
            val orderCancelTitle =
              if (nonMemberOrderSrchRightTitle.isEmpty()) "취소/반품/교환신청" else nonMemberOrderSrchRightTitle

            binding.tvMemberName.text = loginGuideTitle
            binding.tvMemberName.setTypeface(null, Typeface.NORMAL)
            binding.tvNonMemberOrderSearch.text = orderSearchTitle
            binding.tvNonMemberOrderCancel.text = orderCancelTitle
            binding.tvNonMemberOrderSearch.visibility = View.VISIBLE
            binding.llNonMemberOrder.visibility = View.VISIBLE
            binding.tvTitlePoint.visibility = View.GONE
            binding.tvPoint.visibility = View.GONE
            binding.tvTitleCoupon.visibility = View.GONE
            binding.tvCoupon.visibility = View.GONE
            binding.ivMemberBadge.visibility = View.GONE
            binding.llNonMemberInfo.visibility = View.VISIBLE
            binding.clCollection.visibility = View.GONE
            binding.tvMemberNameSuffix.visibility = View.GONE
          } else {

            // When logged in, the menu shows the customer name in bold with a suffix, the
            // formatted usableSaveamt and the coupon count. usableSaveamt must parse as a number:
            // "1500" becomes 1500.0 before formatCurrency, while a non-numeric value throws and
            // ends the update.
            binding.tvMemberName.text = custName
            binding.tvMemberName.setTypeface(null, Typeface.BOLD)
            binding.tvMemberNameSuffix.text = "님"
            binding.tvTitlePoint.text = usableSaveamtTitle
            binding.tvPoint.text =
              AppGlobals.formatCurrency(usableSaveamt.toDouble())
            binding.tvTitleCoupon.text = couponTitle
            binding.tvCoupon.text = couponCnt
            // Badge visibility: an empty displayMembYn shows the badge, "Y" shows it, and any
            // other value, such as "N", hides it.
            if (displayMembYn.isNotEmpty()) {
              if (displayMembYn == "Y") {
                binding.ivMemberBadge.visibility = View.VISIBLE
              } else {
                binding.ivMemberBadge.visibility = View.GONE
              }
            } else {
              binding.ivMemberBadge.visibility = View.VISIBLE
            }

            binding.llNonMemberInfo.visibility = View.GONE
            binding.tvNonMemberOrderSearch.visibility = View.GONE
            binding.llNonMemberOrder.visibility = View.GONE

            binding.tvMemberNameSuffix.visibility = View.VISIBLE
            binding.tvTitlePoint.visibility = View.VISIBLE
            binding.tvPoint.visibility = View.VISIBLE
            binding.tvTitleCoupon.visibility = View.VISIBLE
            binding.tvCoupon.visibility = View.VISIBLE
            binding.clCollection.visibility = View.VISIBLE
          }
          binding.ivNotice.visibility = View.VISIBLE
          binding.ivSettings.visibility = View.VISIBLE
          binding.ivClose.visibility = View.VISIBLE
          // The name row becomes a login link only when loginTarget is non-empty; otherwise, any
          // listener set by an earlier update stays in place.
          if (loginTarget.isNotEmpty()) {
            binding.tvMemberName.setOnClickListener { view ->
              onLoginTitleClick(
                loginTarget,
                view
              )
            }
          }


          // Maps the grade to a badge drawable; for example, "GOLD" selects ic_badge_gold. An
          // unknown grade leaves whatever image the layout or a previous update set.
          if (type.isNotEmpty()) {
            when (type) {
              "VIP"     -> binding.ivMemberBadge.setImageResource(R.drawable.ic_badge_vip)
              "GOLD"    -> binding.ivMemberBadge.setImageResource(R.drawable.ic_badge_gold)
              "VVIP"    -> binding.ivMemberBadge.setImageResource(R.drawable.ic_badge_vvip)
              "WELCOME" -> binding.ivMemberBadge.setImageResource(R.drawable.ic_badge_welcome)
              "FAMILY"  -> binding.ivMemberBadge.setImageResource(R.drawable.ic_badge_family)
              else      -> {}
            }
          }
          // Tooltip - Member Badge --------------------------------------------------------------------------------------
          if (membGbNm.isNotEmpty()) {
            // The tooltip shows membGbNm as text and is hidden when it is empty.
            binding.flTooltipMain.visibility = View.VISIBLE
            binding.tvTooltip.text = membGbNm
          } else {
            binding.flTooltipMain.visibility = View.GONE
          }


          // MenuSide Service Title --------------------------------------------------------------------------------------
          val serviceLinkList =
            sideBar["serviceLinkList"] as ArrayList<Map<String, Any>>
          // serviceLinkList must hold at least four entries, because indices 0 to 3 are read
          // directly; fewer makes the update throw here. Entry 0 fills both title lines and
          // entries 1 to 3 fill one sub-title each. Every tap is wired even when its entry is
          // empty, relying on the handler's own check.
          if (serviceLinkList[0] != null) {
            if (serviceLinkList[0].isNotEmpty()) {
              var _title = serviceLinkList[0]["servieName"]
              if (_title != null) binding.tvFirstTitle.text = _title as String
              _title = serviceLinkList[0]["servieSubName"]
              if (_title != null) binding.tvSecondTitle.text = _title as String
            }
          }


          binding.llServiceFirst.setOnClickListener { view ->
            onServiceItem0Click(
              serviceLinkList,
              view
            )
          }

          if (serviceLinkList[1] != null) {
            if (serviceLinkList[1].isNotEmpty()) {
              val _title = serviceLinkList[1]["servieName"]
              if (_title != null) binding.tvSubFirstTitle.text = _title as String
            }
          }
          binding.tvSubFirstTitle.setOnClickListener { view ->
            onServiceItem1Click(
              serviceLinkList,
              view
            )
          }

          if (serviceLinkList[2] != null) {
            if (serviceLinkList[2].isNotEmpty()) {
              val _title = serviceLinkList[2]["servieName"]
              if (_title != null) binding.tvSubSecondTitle.text = _title as String
            }
          }

          binding.tvSubSecondTitle.setOnClickListener { view ->
            onServiceItem2Click(
              serviceLinkList,
              view
            )
          }

          if (serviceLinkList[3] != null) {
            if (serviceLinkList[3].isNotEmpty()) {
              val _title = serviceLinkList[3]["servieName"]
              if (_title != null) binding.tvSubThirdTitle.text = _title as String
            }
          }


          binding.tvSubThirdTitle.setOnClickListener { view ->
            onServiceItem3Click(
              serviceLinkList,
              view
            )
          }


          // The section is hidden first and shown again only when categoryList is present.
          binding.llCategory.visibility = View.GONE
          // Normal categories are rebuilt from scratch on each update, and employee categories
          // below are appended to the same list.
          categories.clear()

          sideBar["categoryList"]?.let {
            val categoryList = it as ArrayList<Map<String, Any>>
            // Each field goes through toString, so a missing key becomes the text "null" instead
            // of throwing.
            for (i in 0 until categoryList.count()) {
              val _item = categoryList[i]
              val category = MainHomeSideMenuCategoryData(
                _item["categoryTarget"].toString(), _item["categoryImgPath"].toString(),
                _item["categoryName"].toString()
              )
              categories.add(category)
              println("카테고리 카운트 값" + categories + ".count()")
            }
            Log.d("SIDE MENU", "count is " + categoryList.count())
            binding.llCategory.visibility = View.VISIBLE
          }



          // Optional; when absent it becomes an empty list. Its items are appended only when
          // empShowYn is exactly "Y". This also happens when categoryList was absent, in which
          // case llCategory stays hidden.
          val empCategoryList =
            sideBar["empCategoryList"] as java.util.ArrayList<Map<String, Any>>? ?: java.util.ArrayList()
          if (empCategoryList.isNotEmpty()) {
            if (empShowYn.isNotEmpty()) {
              if (empShowYn == "Y") {
                for (i in 0 until empCategoryList.count()) {
                  val _item = empCategoryList[i]
                  val category = MainHomeSideMenuCategoryData(
                    _item["categoryTarget"].toString(), _item["categoryImgPath"].toString(),
                    _item["categoryName"].toString()
                  )
                  categories.add(category)
                }


                Log.d(
                  "SIDE MENU",
                  "count is " + categories.count()
                )
              }
            }
          }

          // The brand list is cleared only when brandhomeList is present. Without that key, the
          // section is hidden and the adapter below receives whatever brands the previous update
          // left.
          binding.llRecommendedBrand.visibility = View.GONE
          sideBar["brandhomeList"]?.let {
            val brandhomeList = it as ArrayList<Map<String, Any>>
            recommendedBrands.clear()
            for (i in 0 until brandhomeList.count()) {
              val _item = brandhomeList[i]
              val brand = MainHomeSideMenuRecommendedBrandData(
                _item["linkUrl"].toString(), _item["imagePath"].toString()
              )
              recommendedBrands.add(brand)
            }
            Log.d("SIDE MENU", "count is " + brandhomeList.count())
            if (!brandhomeList.isEmpty()) binding.llRecommendedBrand.visibility = View.VISIBLE
          }


          // Unlike the brand section, this section starts visible and is hidden only when
          // recmmCategoryList is present but empty. If the key is absent, the section stays
          // visible with the previous items.
          binding.llRecommendedCategory.visibility = View.VISIBLE

          sideBar["recmmCategoryList"]?.let {
            val recmmCategoryList = it as ArrayList<Map<String, Any>>
            recommendedCategories.clear()
            for (i in 0 until recmmCategoryList.count()) {
              val _item = recmmCategoryList[i]
              val category = MainHomeSideMenuRecommendedCategoryData(
                _item["categoryTarget"].toString(), _item["categoryImgPath"].toString(),
                _item["categoryName"].toString()
              )

              recommendedCategories.add(category)
            }

            Log.d(
              "SIDE MENU",
              "count is " + recommendedCategories.count()
            )

            if (recmmCategoryList.isEmpty()) binding.llRecommendedCategory.visibility = View.GONE
          }

          // MenuSide Customer Center --------------------------------------------------------------------------------------
          val customerCenterList =
            sideBar["customerCenterList"] as ArrayList<Map<String, Any>>
          // customerCenterList needs at least two entries: the first supplies the title and its
          // tap target, and the second supplies the contact text, the operating time and the dial
          // target.
          if (customerCenterList[0] != null) {
            if (customerCenterList[0].isNotEmpty()) {
              val _title = customerCenterList[0]["title"]
              if (_title != null) binding.tvCcTitle.text = _title as String
            }
          }

          binding.llCcTitle.setOnClickListener { view ->
            onCustomerCenterTitleClick(
              customerCenterList,
              view
            )
          }

          if (customerCenterList[1] != null) {
            if (customerCenterList[1].isNotEmpty()) {
              var _title = customerCenterList[1]["title"]
              if (_title != null) binding.tvCcContact.text = _title as String
              _title = customerCenterList[1]["operTime"]
              if (_title != null) binding.tvCcDescription.text = _title as String
            }
          }

          binding.loCallCenter.setOnClickListener { view ->
            onCallClick(
              customerCenterList,
              view
            )
          }
          // Bottom menu
          val bottomList = sideBar["bottomList"] as ArrayList<Map<String, Any>>
          // bottomList must hold four entries. The first button's label depends on the login state
          // at this moment. Each button gets a listener only when its entry is non-empty, and its
          // "bottomTitle" must then be a string, or the cast throws.
          if (bottomList[0].isNotEmpty()) {
            if (AppGlobals.isWebLoggedIn) {
              binding.tvBottomFirstTitle.text = "로그아웃"
            } else {
              binding.tvBottomFirstTitle.text = "로그인"
            }
            binding.tvBottomFirstTitle.setOnClickListener { view ->
              onLoginButtonClick(
                bottomList,
                view
              )
            }
          }

          if (bottomList[1].isNotEmpty()) {
            val bottomTitle = bottomList[1]["bottomTitle"] as String
            binding.tvBottomSecondTitle.text = bottomTitle
            binding.tvBottomSecondTitle.setOnClickListener { view ->
              onBottomItem1Click(
                bottomList,
                view
              )
            }
          }

          if (bottomList[2].isNotEmpty()) {
            val bottomTitle = bottomList[2]["bottomTitle"] as String
            binding.tvBottomThirdTitle.text = bottomTitle
            binding.tvBottomThirdTitle.setOnClickListener { view ->
              onBottomItem2Click(
                bottomList,
                view
              )
            }
          }

          if (bottomList[3].isNotEmpty()) {
            val bottomTitle = bottomList[3]["bottomTitle"] as String
            binding.tvBottomFourthTitle.text = bottomTitle
            binding.tvBottomFourthTitle.setOnClickListener { view ->
              onBottomItem3Click(
                bottomList,
                view
              )
            }
          }

          // Only non-empty targets replace the stored ones that the notice and settings taps test.
          if (noticeTarget.isNotEmpty()) {
            this.noticeTarget = noticeTarget
          }
          if (settingsTarget.isNotEmpty()) {
            this.settingsTarget = settingsTarget
          }

          // The adapters receive the same list instances on every update, and notifyDataSetChanged
          // redraws every row.
          homeSideMenuCategoryAdapter.items = categories
          homeSideMenuCategoryAdapter.notifyDataSetChanged()
          homeSideMenuRecommendedBrandAdapter.items = recommendedBrands
          homeSideMenuRecommendedBrandAdapter.notifyDataSetChanged()
          homeSideMenuRecommendedCategoryAdapter.items = recommendedCategories
          homeSideMenuRecommendedCategoryAdapter.notifyDataSetChanged()


          // The non-member order row opens nonMemberOrderSrchTarget, falling back to
          // usableSaveamtTarget when that is empty.
          binding.clNonMemberOrderSearch.setOnClickListener { view ->
            onOrderSearchClick(
              nonMemberOrderSrchTarget,
              usableSaveamtTarget,
              view
            )
          }
          // The coupon click tries couponTarget first and uses nonMemberOrderSrchTarget only when
          // that is empty.
          binding.clCoupon.setOnClickListener { view ->
            onCouponClick(
              couponTarget,
              nonMemberOrderSrchTarget,
              view
            )
          }

          // Without this check, an empty shortcut would open "javascript:;". When the shortcut is
          // empty, any listener from a previous update stays attached.
          if (shortcutTarget.isNotEmpty())
            binding.llShortcut.setOnClickListener { view ->
              onShortcutClick(
                shortcutTarget,
                view
              )
            }
        }
      }
      // Resets the scroll to the top after a complete update; this is skipped when an exception
      // aborted the update.
      binding.scrollView.scrollTo(0, 0)
    } catch (e: Exception) {
      // Failures are only printed; the caller gets no signal that the update stopped.
      e.printStackTrace()
    }
  }

  companion object {
    /**
     * Plain factory with no arguments; the data and listener are supplied afterwards through
     * mSideMenuData and setListener.
     */
    fun newInstance(): SideMenuFragment {
      return SideMenuFragment()
    }
  }
}
