/*
 * Shows a plate-number entry screen, where initView attaches a PopupKeyboard to the input_view
 * field, calls setSwitchVerify(false) on its controller, registers a listener that ignores input
 * events and sets both keyboard text sizes to 18. onResume calls performFirstFieldView on the
 * input each time the fragment resumes. onDestroy dismisses the keyboard before the superclass
 * teardown.
 */
package com.rennefen.digitalcarkey.ui.fragment

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.rennefen.digitalcarkey.R
import com.rennefen.digitalcarkey.app.base.BaseFragment
import com.rennefen.digitalcarkey.app.weight.keyboard.OnInputChangedListener
import com.rennefen.digitalcarkey.app.weight.keyboard.PopupKeyboard
import com.rennefen.digitalcarkey.app.weight.keyboard.view.InputView
import com.rennefen.digitalcarkey.databinding.FragmentPlateNoBinding
import com.rennefen.digitalcarkey.kte.R as KteR
import com.rennefen.digitalcarkey.viewmodel.state.CarViewModel
import velveza.app.core.ext.initClose

class PlateNoFragment : BaseFragment<CarViewModel, FragmentPlateNoBinding>() {

    /**
     * Set in initView and read in onDestroy, so reaching onDestroy before initView throws
     * UninitializedPropertyAccessException.
     */
    lateinit var popupKeyboard: PopupKeyboard

    /**
     * Listener whose callbacks do nothing, so entered or completed numbers are not acted on here.
     */
    class EmptyInputListener() : OnInputChangedListener {
        override fun onCompleted(number: String?, isAutoCompleted: Boolean) {
        }

        override fun onChanged(number: String?, isCompleted: Boolean) {
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        val toolbar = requireView().findViewById<Toolbar>(R.id.toolbar)
        toolbar.initClose(getString(KteR.string.plate_no_input)) {
            finishHostActivity()
        }

        popupKeyboard = PopupKeyboard(context)
        popupKeyboard.attach(requireView().findViewById(R.id.input_view), activity)
        popupKeyboard.controller.setSwitchVerify(false)
        popupKeyboard.controller.addOnInputChangedListener(EmptyInputListener())

        val textSize = 18f
        popupKeyboard.keyboardView.setCNTextSize(textSize)
        popupKeyboard.keyboardView.setENTextSize(textSize)
    }

    override fun onDestroy() {
        popupKeyboard.dismiss(activity);
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        requireView().findViewById<InputView>(R.id.input_view).performFirstFieldView()
    }

    override fun layoutId(): Int {
        return KteR.layout.fragment_plate_no
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
