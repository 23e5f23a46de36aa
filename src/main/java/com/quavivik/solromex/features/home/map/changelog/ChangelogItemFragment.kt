package com.quavivik.solromex.features.home.map.changelog

import android.os.Bundle
import android.os.Parcelable
import android.text.method.ScrollingMovementMethod
import android.view.View
import com.bumptech.glide.Glide
import com.quavivik.core.base.BaseFragment
import com.quavivik.core.base.BaseViewModel
import com.quavivik.domain.model.results.GetChangelogResult
import com.quavivik.solromex.viewModels.ChangelogItemViewModel
import briridex.nextstack.com.briridex.R
import app.binding.ImageTextBinding2
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChangelogItemFragment : BaseFragment<ImageTextBinding2>(
    resLayout = R.layout.fragment_changelog_item
) {

    private val mViewModel by viewModel<ChangelogItemViewModel>()

    override val currentViewModel: BaseViewModel get() = mViewModel

    /**
     * The key and type must match what ChangelogBottomFragment puts in the bundle, or the cast
     * throws.
     */
    private val changelogItem by lazy {
        requireArguments().getParcelable<Parcelable>("CHANGE_LOG_ITEM_KEY") as GetChangelogResult.Data.Item
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets a long description scroll inside its own TextView.
        mBinding.subtitleText.movementMethod = ScrollingMovementMethod()
        initValues()
    }

    private fun initValues() {
        val changeLogItem = changelogItem
        mBinding.titleText.text = changeLogItem.title
        mBinding.subtitleText.text = changeLogItem.description
        // media is appended directly after the fixed base path, so it needs its own leading slash.
        // For example, "/a.png" yields ".../public/a.png".
        Glide.with(mBinding.icon)
            .load((System.getProperty("backend.base")?.plus("public") ?: "https://api.weather-service.example/public") + changeLogItem.media)
            .centerCrop()
            .into(mBinding.icon)
    }
}
