/*
 * Shows a static help page whose layout comes from data binding with no bound state; the only
 * behaviour is the title and a back button.
 */
package app.userguide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.main.ZenvoTiaInfoFragment
import app.settings.binding.ZenvotiaFragmentMainUserGuideBinding
import com.zenvotia.settings.app.R

/**
 * The user guide: a fixed page (zenvotia_fragment_main_user_guide) with a back button.
 */
class UserGuideFragment : ZenvoTiaInfoFragment() {
    lateinit var binding: ZenvotiaFragmentMainUserGuideBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.zenvotia_fragment_main_user_guide, container, false)
        val root = binding.root
        root.findViewById<TextView>(R.id.text_tws_title)!!.setText(R.string.main_user_guide_title)
        // Back pops the parent manager's back stack, which returns to the screen that opened the
        // guide.
        root.findViewById<View>(R.id.btn_tws_back)!!.setOnClickListener { parentFragmentManager.popBackStack() }
        return root
    }

    companion object {
        /**
         * JvmField exposes TAG to Java code as a plain static field.
         */
        @JvmField
        val TAG: String = UserGuideFragment::class.java.simpleName
    }
}
