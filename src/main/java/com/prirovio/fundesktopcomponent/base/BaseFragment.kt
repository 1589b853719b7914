/*
 * Gives fragments a toast helper and a show/dismiss pair for one loading dialog. toast and
 * showLoadingDialog call requireContext, so they throw when the fragment is detached.
 */
package com.prirovio.fundesktopcomponent.base

import androidx.fragment.app.Fragment
import com.prirovio.fundesktopcomponent.widget.LoadingDialog
import com.prirovio.fundesktopcomponent.widget.MyToast

open class BaseFragment : Fragment() {

    private var loadingDialog: LoadingDialog? = null

    fun toast(text: String) {
        MyToast(requireContext(), text).show()
    }

    fun showLoadingDialog() {
        loadingDialog = LoadingDialog(requireContext(), "加载中")
        loadingDialog?.show()
    }

    fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
    }
}
