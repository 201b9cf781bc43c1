/*
 * Opens the custom EQ editor for one user EQ. After a 400 ms pause it builds a CustomEqFragment
 * that carries the DialogData's userEq under "user_eq_item" and has the observer's fragment as its
 * listener. It then swaps the editor into contents_fragment with the right_in, left_out, left_in
 * and right_out animations and a back-stack entry. Nothing is shown when userEq is null or the
 * fragment has no activity.
 */
package com.zenvotia.settings.dev.ui.eq

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.zenvotia.settings.app.R
import app.eq.CustomEqFragment
import app.equalizer.DialogData
import kotlinx.coroutines.delay

class UserEqFragmentShower(
    private val observer: ZenvoTiaMainEqFragment.RxUserEqEventObserver,
    private val dialogData: DialogData,
) {

    suspend fun show() {
        // Short pause before opening the custom EQ screen
        delay(400L)
        dialogData.userEq?.also {
            with(observer.fragment) {
                // Both stay null when the fragment is no longer attached after the delay, and
                // every transaction call below is a safe call. In that case the editor is built
                // but never shown.
                var fragmentManager: FragmentManager? = null
                var transaction: FragmentTransaction? = null
                activity?.also {
                    fragmentManager = it.supportFragmentManager
                }?.also {
                    fragmentManager?.also { manager ->
                        transaction = manager.beginTransaction()
                    }
                }

                transaction?.apply {
                    setCustomAnimations(
                        R.anim.right_in,
                        R.anim.left_out,
                        R.anim.left_in,
                        R.anim.right_out
                    )
                }
                val customEqFragment = CustomEqFragment().apply {
                    arguments = Bundle().apply {
                        putParcelable("user_eq_item", it)
                    }
                    listener = this@with
                }
                transaction?.replace(
                    R.id.contents_fragment,
                    customEqFragment,
                    CustomEqFragment.logTag
                )

                transaction?.addToBackStack(CustomEqFragment.logTag)
                transaction?.commit()
            }
        }
    }

}
