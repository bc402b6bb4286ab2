/*
 * Hosts the QR code share view for the mark editor and drives a MarkSharePresenter through the
 * fragment lifecycle. The presenter is started once the view exists, checks for regeneration each
 * time the fragment is shown again, and is released on destroy.
 */
package com.jalnovo.cyderia.mark.toolbar.export.share

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.jalnovo.sharecomponent.qrcodeshare.IQrCodeShareContract
import com.jalnovo.cyderia.mark.R
import com.jalnovo.cyderia.mark.toolbar.BaseFragment

class MarkShareFragment:BaseFragment(){

    private val mPresenter: MarkSharePresenter = MarkSharePresenter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.layout_export_share_qrcode,container,false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = requireContext()
        // The view found in the layout must implement the share contract, otherwise the cast
        // throws.
        val qrCodeShareView: IQrCodeShareContract.View =
            view.findViewById<View>(R.id.qrCodeShareView) as IQrCodeShareContract.View
        mPresenter.start(context,qrCodeShareView,markPresenter)

    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Runs only when the fragment is shown again, so content edited while it was hidden is
        // picked up on return.
        if(!hidden){
            mPresenter.regenerateQrCodeByContentChanged()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.release()
    }


}
