/*
 * Shows the changelog items found in the arguments as a paged sheet, one ChangelogItemFragment per
 * item in a ViewPager2 linked to tabs. On tablets it is a plain dialog, elsewhere a bottom sheet,
 * and the theme is picked by the same check so dialog and style match. The action button moves to
 * the next page, or dismisses on the last one, and its label switches to the last-page text when
 * that page is selected. Arguments must hold a GetChangelogResult.Data under "CHANGE_LOG_KEY"
 * before the view is created.
 */
package com.quavivik.solromex.features.home.map.changelog

import android.app.Dialog
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.appcompat.app.AppCompatDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2
import briridex.nextstack.com.briridex.R
import app.binding.TabPagerBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayoutMediator
import com.quavivik.core.base.BaseBottomFragment
import com.quavivik.domain.model.results.GetChangelogResult
import com.quavivik.solromex.features.details.DetailsPagerAdapter
import com.quavivik.solromex.util.isTablet
import com.quavivik.solromex.util.nextPage

class ChangelogBottomFragment : BaseBottomFragment<TabPagerBinding>(
    resLayout = R.layout.bottom_fragment_changelog
) {

    /**
     * Read once, on first use in onViewCreated; a missing key or another parcelable type makes the
     * cast throw there.
     */
    private val changelogItems by lazy {
        (requireArguments().getParcelable<Parcelable>("CHANGE_LOG_KEY") as GetChangelogResult.Data).items
            as List<GetChangelogResult.Data.Item>
    }

    /**
     * Every screen shows its changelog through here. The sheet shows only while the screen that
     * holds [manager] is started: an answer that arrives after the user has left that screen (its
     * manager stopped, its state saved) shows nothing, where a commit would throw.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        if (!manager.isStateSaved) super.show(manager, tag)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return prepareDialog()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initActionListeners()
        initViewPager()
        // Opens the sheet fully instead of at its peek height; the safe call skips this when
        // behavior is null.
        behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun prepareDialog(): Dialog {
        // The theme passed here comes from getTheme below, which uses the same tablet check.
        return if (requireContext().isTablet()) {
            AppCompatDialog(requireContext(), theme)
        } else {
            BottomSheetDialog(requireContext(), theme)
        }
    }

    override fun getTheme(): Int {
        return if (requireContext().isTablet()) {
            R.style.Theme_Changelog_Dialog
        } else {
            R.style.Theme_Changelog_BottomSheetDialog
        }
    }

    private fun initActionListeners() {
        mBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The last page is found by equals, so an earlier item equal to the last one also
                // gets the last-page label. With 3 items, position 2 shows label_lets_try and
                // positions 0 and 1 show label_next.
                val actionText = if (changelogItems.last() == changelogItems[position]) {
                    mBinding.root.context.getString(R.string.label_lets_try)
                } else {
                    mBinding.root.context.getString(R.string.label_next)
                }
                mBinding.actionButton.text = actionText
            }
        })
        mBinding.actionButton.setOnClickListener {
            // Here the last page is found by index: with 3 items, currentItem 2 dismisses and 0 or
            // 1 advances.
            if (mBinding.viewPager.currentItem == changelogItems.size - 1) {
                dismiss()
            } else {
                mBinding.viewPager.nextPage()
            }
        }
        mBinding.closeButton.setOnClickListener {
            dismiss()
        }
    }

    private fun initViewPager() {
        val fragments = prepareFragments()
        mBinding.viewPager.adapter = DetailsPagerAdapter(
            childFragmentManager, lifecycle, fragments
        )
        // The empty lambda leaves the tabs without text, so they act only as page indicators kept
        // in step with the pager.
        TabLayoutMediator(mBinding.tabs, mBinding.viewPager) { _, _ -> }.attach()
    }

    /**
     * Builds every page fragment up front, each with its own item under "CHANGE_LOG_ITEM_KEY".
     */
    private fun prepareFragments() = changelogItems.map { item ->
        ChangelogItemFragment().also {
            it.arguments = bundleOf("CHANGE_LOG_ITEM_KEY" to item)
        }
    }
}
