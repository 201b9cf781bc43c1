package com.zenvotia.settings.dev.ui.eq

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ZenvoTiaMainEqFragment {

    class FragmentProvider(private val fragment: Fragment) : () -> Fragment{
        override fun invoke(): Fragment {
            return fragment
        }
    }
    /**
     * Calls ownerProducer on every invoke, so the store always comes from whatever owner it
     * returns at that moment.
     */
    class ViewModelStoreLookup(private val ownerProducer: () -> ViewModelStoreOwner) :
        () -> ViewModelStore {
        override fun invoke(): ViewModelStore {
            return ownerProducer().viewModelStore
        }
    }
}
