/*
 * Binds the fragment_four layout: a ConstraintLayout root with a SpinKitView, a TextView, a Button
 * and a WebView, all required. bind looks them up in that order and either returns a binding
 * holding all four or throws for the first absent id. The inflate overloads only create the tree
 * and then defer to bind.
 */
package com.gallabex.biaoge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;
import com.gallabex.biaoge.R;

public final class FragmentFourBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found through the layout id spin_kit4.
   */
  @NonNull
  public final SpinKitView spinKit4;

  @NonNull
  public final TextView textView44;

  @NonNull
  public final Button yourButton4;

  @NonNull
  public final WebView yourWebView4;

  private FragmentFourBinding(@NonNull ConstraintLayout rootView, @NonNull SpinKitView spinKit4,
      @NonNull TextView textView44, @NonNull Button yourButton4, @NonNull WebView yourWebView4) {
    this.rootView = rootView;
    this.spinKit4 = spinKit4;
    this.textView44 = textView44;
    this.yourButton4 = yourButton4;
    this.yourWebView4 = yourWebView4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_four, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFourBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labeled block by break skips the constructor call and reaches the throw.
    // Example: if spin_kit4 and textView44 resolve but yourButton4 does not, id equals
    // R.id.yourButton4 at the break and the message ends with id/yourButton4.
    missingId: {
      id = R.id.spin_kit4;
      SpinKitView spinKit4 = ViewBindings.findChildViewById(rootView, id);
      if (spinKit4 == null) {
        break missingId;
      }

      id = R.id.textView44;
      TextView textView44 = ViewBindings.findChildViewById(rootView, id);
      if (textView44 == null) {
        break missingId;
      }

      id = R.id.yourButton4;
      Button yourButton4 = ViewBindings.findChildViewById(rootView, id);
      if (yourButton4 == null) {
        break missingId;
      }

      id = R.id.yourWebView4;
      WebView yourWebView4 = ViewBindings.findChildViewById(rootView, id);
      if (yourWebView4 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout without a check, so another root type throws
      // ClassCastException here.
      return new FragmentFourBinding((ConstraintLayout) rootView, spinKit4, textView44, yourButton4,
          yourWebView4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
