/*
 * Shows a page of up to five lab functions, a single "safe" panel, or an error view, depending on
 * data requested on every resume. The view model posts a (success flag, type) pair to its live
 * data, and the observer reads the actual data from the InnovationLabManager singleton when each
 * event arrives. Binding a function list also switches the title bar to a transparent, white-text
 * style, hides the feedback icon and may show a notify banner; the safe panel and the error view
 * use the plain title style. Tapping a slot or the banner opens InnovationLabDetailActivity with a
 * functionId. The manager's data is reset in onDestroy.
 */
package com.jd.lib.usermanager.view.activity

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.jd.lib.usermanager.R
import com.jd.lib.usermanager.aac.viewmodel.InnovationLabViewModel
import com.jd.lib.usermanager.core.util.RedDotTimeUtil
import com.jd.lib.usermanager.core.util.TextStyleUtil
import com.jd.lib.usermanager.platform.PlatformMtaUtils
import com.jd.lib.usermanager.platform.floor.usermanager.InnovationLabManager
import com.jd.lib.usermanager.platform.model.usermanager.MtaEntity
import com.jd.lib.usermanager.platform.model.usermanager.PlatformResponseOthers
import com.jingdong.app.util.image.assist.JDFailReason
import com.jingdong.app.util.image.listener.JDImageLoadingListener
import com.jingdong.common.network.BaseParam
import com.jingdong.common.ui.CommonNotifyView
import com.jingdong.common.unification.statusbar.UnStatusBarTintUtil
import com.jingdong.common.unification.title.theme.JdThemeTitle
import com.jingdong.common.unification.title.theme.ThemeTitleHelper
import com.jingdong.common.utils.JDImageUtils
import com.jingdong.sdk.aac.model.BaseViewModel
import com.jingdong.sdk.aac.navigator.BaseNavigator
import com.jingdong.sdk.aac.ui.JDLifecycleBaseActivity
import com.jingdong.sdk.utils.DPIUtil

/**
 * 我的创新实验室
 */
class InnovationLabActivity : JDLifecycleBaseActivity<InnovationLabViewModel, BaseNavigator?>(), View.OnClickListener {

    private lateinit var themeTitle: JdThemeTitle
    private lateinit var commonNotifyView: CommonNotifyView
    private lateinit var textOne: TextView
    private lateinit var textTwo: TextView
    private lateinit var textThree: TextView
    private lateinit var textFour: TextView
    private lateinit var textFive: TextView
    private lateinit var layoutOne: View
    private lateinit var layoutTwo: View
    private lateinit var layoutThree: View
    private lateinit var layoutFour: View
    private lateinit var layoutFive: View
    private lateinit var imageOne: SimpleDraweeView
    private lateinit var imageTwo: SimpleDraweeView
    private lateinit var imageThree: SimpleDraweeView
    private lateinit var imageFour: SimpleDraweeView
    private lateinit var imageFive: SimpleDraweeView
    private lateinit var noFunctionLayout: View
    private lateinit var noFunctionImageView: SimpleDraweeView
    private lateinit var noFunctionTextView: TextView
    private lateinit var rootImage: RelativeLayout
    private lateinit var topImage: SimpleDraweeView
    private lateinit var mMainErrorView: View
    private lateinit var mMainLoadingBut: Button
    private lateinit var mMainErrorImage: ImageView
    /**
     * playIconRotation starts a new icon rotation only while this set is not running.
     */
    private var animatorSet = AnimatorSet()


    override fun createViewModel(): BaseViewModel {
        return getViewModel(InnovationLabViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned ahead of super.onCreate so the flag is already set when the base class's
        // onCreate runs.
        statusBarTransparentEnable = true

        // The findViewById calls below run after this call, once the layout from createLayout is
        // in place.
        super.onCreate(savedInstanceState)
        pageId = "MyJD_Laboratory"

        // Starting mode; applyTitleStyle later switches between dark and light status-bar modes,
        // depending on which content is bound.
        UnStatusBarTintUtil.setStatusBarLightMode(thisActivity)

        themeTitle = findViewById(R.id.innovation_lab_title)
        themeTitle.setLeftIv1ClickListener(View.OnClickListener {
            finish()
        })

        rootImage = findViewById(R.id.root_layout)
        topImage = findViewById(R.id.top_image)

        layoutOne = findViewById(R.id.layout_one)
        layoutTwo = findViewById(R.id.layout_two)
        layoutThree = findViewById(R.id.layout_three)
        layoutFour = findViewById(R.id.layout_four)
        layoutFive = findViewById(R.id.layout_five)

        layoutOne.setOnClickListener(this)
        layoutTwo.setOnClickListener(this)
        layoutThree.setOnClickListener(this)
        layoutFour.setOnClickListener(this)
        layoutFive.setOnClickListener(this)

        imageOne = findViewById(R.id.image_one)
        imageTwo = findViewById(R.id.image_two)
        imageThree = findViewById(R.id.image_three)
        imageFour = findViewById(R.id.image_four)
        imageFive = findViewById(R.id.image_five)

        textOne = findViewById(R.id.text_one)
        textTwo = findViewById(R.id.text_two)
        textThree = findViewById(R.id.text_three)
        textFour = findViewById(R.id.text_four)
        textFive = findViewById(R.id.text_five)

        noFunctionLayout = findViewById(R.id.no_function_layout)
        noFunctionImageView = findViewById(R.id.no_function_image)
        noFunctionTextView = findViewById(R.id.no_function_text)

        mMainErrorView = findViewById(R.id.innovation_lab_error_layout)
        // The retry button, image and texts are looked up inside the error view, not across the
        // whole activity.
        mMainLoadingBut = mMainErrorView.findViewById(R.id.jd_tip_button)
        mMainLoadingBut.text = getString(R.string.lib_usermanager_load_again)
        mMainErrorImage = mMainErrorView.findViewById(R.id.jd_tip_image)
        mMainErrorImage.setBackgroundResource(com.jingdong.common.R.drawable.y_03)
        val titleText: TextView = mMainErrorView.findViewById(R.id.jd_tip_tv1)
        titleText.text = getString(R.string.lib_usermanager_net_fail)
        val tipText: TextView = mMainErrorView.findViewById(R.id.jd_tip_tv2)
        tipText.text = getString(R.string.lib_usermanager_check_net)

        // Retry sends the same request as onResume, and its result comes back through the same
        // observer.
        mMainLoadingBut.setOnClickListener {
            loadInnovationData()
        }

        // The event carries only a success flag and a type constant. The data is read from the
        // manager singleton when the event arrives, so the observer sees whatever the manager
        // holds at that moment.
        viewModel.liveData.observe(this, {
            if(it.first) {
                val innovationLabData = InnovationLabManager.getInstance().innovationLabData
                when(it.second) {
                    InnovationLabViewModel.TYPE_ERROR -> {
                        showErrorState()
                    }
                    // This branch always binds the function list. The !! throws if the manager
                    // holds no data.
                    InnovationLabViewModel.TYPE_TODAY -> {
                        bindFunctionList(innovationLabData!!.home.functions)
                        applyTitleStyle(true)
                        updateFeedBackEntry(false)
                        bindNotifyView()
                    }
                    // The title style and feedback icon for this case are set inside
                    // bindSafeEntity.
                    InnovationLabViewModel.TYPE_SAFE -> {
                        bindSafeEntity(innovationLabData!!.safeEntity)
                    }
                    // safeEntity takes priority over the function list; null data falls back to
                    // the error view. A type matching none of these branches changes nothing.
                    InnovationLabViewModel.TYPE_SUCCESS -> {
                        if(innovationLabData != null) {
                            if(innovationLabData.safeEntity != null) {
                                bindSafeEntity(innovationLabData.safeEntity)
                            } else {
                                bindFunctionList(innovationLabData.home.functions)
                                applyTitleStyle(true)
                                updateFeedBackEntry(false)
                                bindNotifyView()
                            }
                        } else {
                            showErrorState()
                        }
                    }
                }
            } else {
                // A failed flag shows the error view whatever the type is.
                showErrorState()
            }
        })
    }

    override fun createNavigator(): BaseNavigator? {
        return null
    }

    override fun createLayout(): Int {
        return R.layout.activity_innovation_lab
    }

    override fun onResume() {
        super.onResume()
        // Runs on the first start right after onCreate and again on each return, for example from
        // the detail page, so the page is refetched every time.
        loadInnovationData()
    }

    /**
     * Maps each slot's view id to indexes 0 to 4 of home.functions. Slot index equals list index
     * because bindFunctionList keeps positions even for skipped entries. getOrNull returns null
     * rather than throwing when the list is shorter.
     */
    override fun onClick(v: View?) {
        val innovationLabData = InnovationLabManager.getInstance().innovationLabData
        var mta: MtaEntity? = null
        // If the data, home or functions is null, the tap does nothing: no navigation and no click
        // report.
        if(innovationLabData != null && innovationLabData.home != null && innovationLabData.home.functions != null) {
            val functionEntity =
                    when(v?.id) {
                        R.id.layout_one -> {
                            innovationLabData.home.functions.getOrNull(0)
                        }
                        R.id.layout_two -> {
                            innovationLabData.home.functions.getOrNull(1)
                        }
                        R.id.layout_three -> {
                            innovationLabData.home.functions.getOrNull(2)
                        }
                        R.id.layout_four -> {
                            innovationLabData.home.functions.getOrNull(3)
                        }
                        R.id.layout_five -> {
                            innovationLabData.home.functions.getOrNull(4)
                        }
                        else -> null
            }
            startActivityNoException(Intent(this, InnovationLabDetailActivity::class.java).apply {
                putExtra("functionId", functionEntity?.functionId)
            })
            // Reports the click with the tapped function's clickMta.
            PlatformMtaUtils.clickMtaEntity(this, functionEntity?.clickMta ?: mta)
        }
    }

    /**
     * true is the style used with the function list: the title background is fully transparent,
     * with a white title, the light back icon and the top image visible. false restores an opaque
     * title background, the dark back icon and the default title colour, and hides the top image.
     */
    private fun applyTitleStyle(isTop: Boolean) {
        val titleBgImageView = themeTitle.titleBgImageView
        if(isTop) {
            UnStatusBarTintUtil.setStatusBarDarkMode(thisActivity)
            titleBgImageView.alpha = 0f
            val left1ImageView = themeTitle.left1ImageView
            left1ImageView?.setImageResource(ThemeTitleHelper.getLigthDrawable("back"))
            themeTitle.titleTextView?.setTextColor(Color.WHITE)
            rootImage.setBackgroundResource(R.drawable.function_laboratory_bg)
            topImage.visibility = View.VISIBLE
            topImage.setBackgroundResource(R.drawable.function_laboratory_image)
        }else {
            UnStatusBarTintUtil.setStatusBarLightMode(thisActivity)
            titleBgImageView.alpha = 1f
            val left1ImageView = themeTitle.left1ImageView
            left1ImageView?.setImageResource(ThemeTitleHelper.getDarkDrawable("back"))
            TextStyleUtil.applyTextColor(themeTitle.titleTextView, "")
            topImage.visibility = View.GONE
        }
    }

    /**
     * Shows the feedback icon only when isShow is true and the manager holds feedBackInfo;
     * otherwise the title's right layout is hidden.
     */
    private fun updateFeedBackEntry(isShow: Boolean) {
        val feedBackInfo = InnovationLabManager.getInstance().feedBackInfo
        val rightLayout = themeTitle.rightLayout
        if(feedBackInfo == null || !isShow) {
            rightLayout.visibility = View.GONE
        } else {
            rightLayout.visibility = View.VISIBLE
            // The icon is built only while the layout is empty, so repeated calls never add a
            // second one. The click listener is set only at that time, so it keeps the
            // feedBackInfo read on that first call.
            if(rightLayout.childCount == 0) {
                val layoutParams = FrameLayout.LayoutParams(DPIUtil.dip2px(45f), FrameLayout.LayoutParams.WRAP_CONTENT)
                layoutParams.setMargins(0, 0, DPIUtil.dip2px(thisActivity, 2f), 0)
                val imageView =  ImageView(thisActivity)
                imageView.setImageResource(R.drawable.function_laboratory_feedback)
                rightLayout.addView(imageView, layoutParams)

                rightLayout.setOnClickListener {
                    PlatformMtaUtils.clickMtaEntity(this, feedBackInfo.clickMta)
                }
            }
        }
    }

    /**
     * The request goes through the view model; its outcome arrives only through the liveData
     * observer set up in onCreate.
     */
    private fun loadInnovationData() {
        val baseParam = BaseParam()
        baseParam.activity = this
        viewModel.requestInnovationData(baseParam)
    }

    /**
     * Binds up to five slots in order. Slot index matches list index so that onClick's
     * getOrNull(index) finds the same entity.
     */
    private fun bindFunctionList(functionEntities: List<PlatformResponseOthers.FunctionEntity?>) {
        mMainErrorView.visibility = View.GONE
        noFunctionLayout.visibility = View.GONE

        val textViews = listOf(textOne, textTwo, textThree, textFour, textFive)
        val imageViews = listOf(imageOne, imageTwo, imageThree, imageFour, imageFive)
        val layouts = listOf(layoutOne, layoutTwo, layoutThree, layoutFour, layoutFive)
        // Every slot is hidden first, so slots bound earlier do not stay visible when the list
        // shrinks.
        layouts.forEach { it.visibility = View.GONE }
        var index = 0
        val size = functionEntities.size
        // Stops at the smaller of the list size and the five slots. For example, seven functions
        // bind only the first five, and two functions leave slots three to five hidden.
        while(index < size && index < layouts.size && index < textViews.size && index < imageViews.size) {
            val functionEntity = functionEntities.getOrNull(index)
            // A null entry or one without homePart leaves its slot hidden but still uses up that
            // position, so later entries do not move into earlier slots.
            if(functionEntity?.homePart != null) {
                layouts[index].visibility = View.VISIBLE
                val title = functionEntity.homePart?.title
                textViews[index].text = title?.value
                TextStyleUtil.setTextColor(textViews[index], title?.color, "")

                var imageUrl = functionEntity.homePart?.funcImgSmall
                // the middle slot shows the large image
                if(index == 2) {
                    imageUrl = functionEntity.homePart?.funcImgBig
                }
                val imageView = imageViews[index]
                // The listener only starts a rotation; a load that fails or is cancelled leaves
                // the slot as it is.
                JDImageUtils.displayImage(imageUrl, imageView, null, false, object : JDImageLoadingListener {
                    override fun onLoadingComplete(imageUri: String, view: View?, bitmap: Bitmap) {
                        // Rotates only when the loaded URI is the one requested for this slot.
                        // imageUrl is declared inside the loop, so each listener compares against
                        // its own slot's URL.
                        if(imageUri == imageUrl) {
                            // A bitmap with zero height does not trigger the rotation.
                            if(bitmap.height > 0) {
                                playIconRotation(imageView)
                            }
                        }
                    }
                    override fun onLoadingStarted(imageUri: String?, view: View?) {}
                    override fun onLoadingFailed(imageUri: String?, view: View?, failReason: JDFailReason?) {}
                    override fun onLoadingCancelled(imageUri: String?, view: View?) {}
                }, null)
            }
            index++
        }
    }

    /**
     * Shows the safe panel with its image and subtitle in the subtitle colour, hides the error
     * view, then applies the plain title style and asks for the feedback icon.
     */
    private fun bindSafeEntity(safeEntity: PlatformResponseOthers.SafeEntity) {
        JDImageUtils.displayImage(safeEntity.safeImg, noFunctionImageView, null, true)
        noFunctionTextView.text = safeEntity.safeSub?.value
        TextStyleUtil.setTextColor(noFunctionTextView, safeEntity.safeSub?.color, "")
        mMainErrorView.visibility = View.GONE
        noFunctionLayout.visibility = View.VISIBLE
        applyTitleStyle(false)
        updateFeedBackEntry(true)
    }

    private fun bindNotifyView() {
        // Looked up again on each call. Visibility and listeners are reset only when showRedDot is
        // 1; otherwise the view is just hidden.
        commonNotifyView = findViewById(R.id.common_notify_view)
        val innovationLabManager = InnovationLabManager.getInstance()
        val notifyData = innovationLabManager.notifyData
        if(notifyData != null && notifyData.showRedDot == 1) {
            // Hidden first; the check at the end decides whether it becomes visible.
            commonNotifyView.visibility = View.GONE
            commonNotifyView.setOnCloseClickListener {
                // Closing the banner passes this notice's updateRedDotTime and functionId to the
                // manager.
                InnovationLabManager.getInstance().updateNotifyData(notifyData.updateRedDotTime, notifyData.functionId)
            }
            commonNotifyView.setAnimatorListener(object : Animator.AnimatorListener{
                // Hidden once the banner's own animation ends.
                override fun onAnimationEnd(animation: Animator?) {
                    commonNotifyView.visibility = View.GONE
                }
                override fun onAnimationStart(animation: Animator?) {
                }
                override fun onAnimationCancel(animation: Animator?) {}
                override fun onAnimationRepeat(animation: Animator?) {}
            })
            // Tapping the banner opens the detail page for the notice's function, passes the same
            // time and functionId to the manager as closing does, and hides the banner.
            commonNotifyView.setOnRootClickListener {
                startActivityNoException(Intent(this, InnovationLabDetailActivity::class.java).apply {
                    putExtra("functionId", notifyData.functionId)
                })
                InnovationLabManager.getInstance().updateNotifyData(notifyData.updateRedDotTime, notifyData.functionId)
                commonNotifyView.visibility = View.GONE
            }
            val lastTime = RedDotTimeUtil.getLastTime(notifyData.functionId)
            // Shows the banner only when the notice is newer than the time stored for its
            // functionId and the title is not empty. For example, a stored time of 100 and
            // updateRedDotTime of 120 shows it, while 120 and 120 leave it hidden.
            if(notifyData.updateRedDotTime > lastTime && !TextUtils.isEmpty(notifyData.title)) {
                commonNotifyView.visibility = View.VISIBLE
                commonNotifyView.setText(notifyData.title)
                // Exposure is reported only when the banner is actually shown.
                PlatformMtaUtils.exposureMtaEntity(thisActivity, notifyData.expoMta)
            }
        } else {
            commonNotifyView.visibility = View.GONE
        }
    }

    /**
     * Shows the retry view and hides the safe panel and all five slots, with the plain title style
     * and no feedback icon.
     */
    private fun showErrorState() {
        mMainErrorView.visibility = View.VISIBLE
        noFunctionLayout.visibility = View.GONE
        listOf(layoutOne, layoutTwo, layoutThree, layoutFour, layoutFive).forEach { it.visibility = View.GONE }
        applyTitleStyle(false)
        updateFeedBackEntry(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the manager data that the observer and onClick read.
        InnovationLabManager.getInstance().resetData()
    }

    /**
     * Rotates the icon from 0 to 15 degrees and back. Nothing happens for a hidden view or while
     * animatorSet is running.
     */
    private fun playIconRotation(view: ImageView) {
        if((view.visibility == View.VISIBLE) && !animatorSet.isRunning) {
            val animator = ObjectAnimator.ofFloat(view, "rotation", 0f, 15f, 0f)
            // Posted to the view's message queue rather than started inline, so the start happens
            // on a later pass of the main thread.
            view.post(PlayIconRotateRunnable(view, animator))
        }
    }

    inner class PlayIconRotateRunnable(private val view: ImageView, private val animator: ObjectAnimator) : Runnable{
        override fun run() {
            // Visibility is checked again when the runnable runs, because a later bind or
            // showErrorState may hide the slot after the post.
            if(view.visibility == View.VISIBLE) {
                animator.start()
            }
        }
    }
}
