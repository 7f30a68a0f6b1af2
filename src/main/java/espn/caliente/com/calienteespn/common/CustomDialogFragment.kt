/*
 * Shows the current promotion's image in an AlertDialog with a close icon. Instances are made
 * through newInstance or showDialog, which put the strings into the arguments bundle and set
 * listener; onCreate reads those strings back. onCreateDialog loads the image from
 * BaseActivity.promotion's src. A tap on the image calls listener.linkAccount, and the close icon
 * dismisses the dialog. hideDialog finds the fragment by TAG and dismisses it.
 */
package espn.caliente.com.calienteespn.common

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.squareup.picasso.Picasso
import espn.caliente.com.calienteespn.BaseActivity
import espn.caliente.com.calienteespn.R
import kotlin.jvm.JvmStatic

class CustomDialogFragment : DialogFragment() {
    interface OnDialogClickListener {
        fun linkAccount(v: View)
        fun newAccount(v: View)
    }

    /**
     * Set directly on the instance and not kept in the arguments bundle. If the fragment is
     * re-created by the system this is null, and image taps do nothing.
     */
    var listener: OnDialogClickListener? = null

    private var title: String? = null
    private var message: String? = null
    private var buttonText: String? = null
    private var buttonText2: String? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            // Any key that is absent leaves the field null.
            title = getString(ARG_PARAM1)
            message = getString(ARG_PARAM2)
            buttonText = getString(ARG_BUTTON_TEXT)
            buttonText2 = getString(ARG_BUTTON_TEXT_2)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Inflated with a null parent because the dialog, not a container, holds the view.
        val view =
            activity?.layoutInflater?.inflate(R.layout.fragment_custom_dialog, null, false)
        var close = view?.findViewById<ImageView>(R.id.close)
        var image = view?.findViewById<ImageView>(R.id.image)

        // The image source is read from the shared BaseActivity.promotion, not from the arguments.
        // The download drawable is shown if loading fails.
        Picasso.get()
            .load(BaseActivity.promotion?.src)
            .error(R.drawable.download)
            .into(image);

        // create() is called before the listeners are attached, so the close handler can refer to
        // this dialog.
        val builder = AlertDialog.Builder(context, R.style.Theme_AppCompat_Dialog)
        builder.setView(view)
        val dialog: AlertDialog = builder.create()

        close?.setOnClickListener {
            it?.also {
                dismissDialog(dialog, it)
            }
        }

        // Tapping the promo image is what triggers linkAccount.
        image?.setOnClickListener {
            listener?.linkAccount(it)
        }

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_custom_dialog, container, false)
    }



    companion object {
        fun showDialog(
            fm: FragmentManager?,
            title: String? = null,
            message: String? = null,
            l: OnDialogClickListener,
            buttonText: String? = null,
            buttonText2: String? = null,
        ) {
            // Does nothing when fm is null.
            fm?.let {
                newInstance(title, message, l, buttonText, buttonText2).show(
                    it,
                    TAG
                )
            }
        }

        /**
         * Does nothing if no fragment with TAG exists or if it is not a CustomDialogFragment.
         */
        fun hideDialog(fm: FragmentManager?) {
            val prev = fm?.findFragmentByTag(TAG) as? CustomDialogFragment
            prev?.dismiss()
        }

        /**
         * All instances share this tag, so showDialog and hideDialog refer to the same one.
         */
        const val TAG = "DialogFragment"
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"
        private const val ARG_BUTTON_TEXT = "btn1"
        private const val ARG_BUTTON_TEXT_2 = "btn2"
        @JvmStatic
        fun newInstance(
            param1: String?,
            param2: String?,
            l: OnDialogClickListener,
            buttonText: String?,
            buttonText2: String?,
        ) = CustomDialogFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_PARAM1, param1)
                putString(ARG_PARAM2, param2)
                putString(ARG_BUTTON_TEXT, buttonText)
                putString(ARG_BUTTON_TEXT_2, buttonText2)
            }
            listener = l
        }

        private fun dismissDialog(dialog: AlertDialog, view: View) {
            dialog.dismiss()
        }


    }
}
