package com.valralix.basemodule.base;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.valralix.basemodule.R;

/**
 * A BaseActivity that hosts BaseFragments in its container (fl_base_fragment_container).
 * Fragments put on the back stack come off it with back.
 */
public abstract class BaseFragmentActivity extends BaseActivity {

    @Override
    public int bindLayout() {
        return R.layout.layout_base_fragment_activity;
    }

    public void addReplaceFragment(BaseFragment fragment) {
        addReplaceFragment(fragment, false);
    }

    public void addReplaceFragment(BaseFragment fragment, boolean isBackStackManage) {
        addReplaceFragment(fragment, null, R.id.fl_base_fragment_container, isBackStackManage);
    }

    /**
     * Replaces the content of containerId (currentFragment included when it sits there) with
     * fragment.
     */
    public void addReplaceFragment(BaseFragment fragment, BaseFragment currentFragment, int containerId, boolean isBackStackManage) {
        // The tag is the class name, shared by every instance of that class.
        String tag = fragment.getClass().getSimpleName();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(containerId, fragment, tag);
        if (isBackStackManage) {
            transaction.addToBackStack(tag);
        }
        // A commit after onSaveInstanceState does not throw, but the change can be lost on
        // restore.
        transaction.commitAllowingStateLoss();
    }

    public void addHiddenFragment(BaseFragment fragment, BaseFragment beHiddenFragment) {
        addHiddenFragment(fragment, beHiddenFragment, R.id.fl_base_fragment_container);
    }

    /**
     * Hides beHiddenFragment and shows fragment over it; back shows the hidden one again.
     */
    public void addHiddenFragment(BaseFragment fragment, BaseFragment beHiddenFragment, int containerId) {
        String tag = fragment.getClass().getSimpleName();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().hide(beHiddenFragment);
        // A fragment already added is shown again, not added twice.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(containerId, fragment, tag);
        }
        // Always on the back stack, so back undoes both the hide and the show.
        transaction.addToBackStack(tag).commitAllowingStateLoss();
    }

    /**
     * Takes the top fragment off the back stack; with none left, the activity finishes.
     */
    public void removeFragment() {
        // popBackStackImmediate returns false when there is nothing to pop.
        if (!getSupportFragmentManager().popBackStackImmediate()) {
            finish();
        }
    }

    public void removeAllFragment() {
        // A null name with INCLUSIVE pops every entry; the activity stays open.
        getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }
}
