/*
 * Looks up the face slot in the source view, casts it to IdentityStepView and attaches a debounced
 * listener that calls the no-argument onViewClicked. unbind clears the field and detaches the
 * listener, and a second call throws.
 */
package com.meltavel.sharecar.identity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltavel.sharecar.R;
import com.meltavel.sharecar.widget.IdentityStepView;

/**
 * Binds the face slot of LiveIdentityActivity and routes its clicks to onViewClicked.
 */
public class LiveIdentityActivity_ViewBinding implements Unbinder {
  private LiveIdentityActivity target;

  private View isvLiveFaceView;

  @UiThread
  public LiveIdentityActivity_ViewBinding(LiveIdentityActivity target) {
    // Binds against the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveIdentityActivity_ViewBinding(final LiveIdentityActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.isv_live_face, "field 'isvLiveFace' and method 'onViewClicked'");
    target.isvLiveFace = Utils.castView(view, R.id.isv_live_face, "field 'isvLiveFace'", IdentityStepView.class);
    isvLiveFaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because the handler takes no argument.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveIdentityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.isvLiveFace = null;

    // Removing the listener breaks the view's reference to the activity held by the captured
    // target.
    isvLiveFaceView.setOnClickListener(null);
    isvLiveFaceView = null;
  }
}
