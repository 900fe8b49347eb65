/*
 * Binds the fragment_dashboard layout: a ConstraintLayout root with a required ImageView,
 * ScrollView, TextView and Button. Either inflate overload builds the view tree and hands it to
 * bind. bind checks each view by id and creates the binding only when all four are present;
 * otherwise it throws, naming the first absent id.
 */
package com.gallabex.biaoge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallabex.biaoge.R;

public final class FragmentDashboardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * Held from the layout id scroll_view; the other three fields share their names with their ids.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView textView82;

  @NonNull
  public final Button yourButton2;

  private FragmentDashboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull ScrollView scrollView, @NonNull TextView textView82,
      @NonNull Button yourButton2) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.scrollView = scrollView;
    this.textView82 = textView82;
    this.yourButton2 = yourButton2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it directly; with
    // false, a parent only lends its layout parameters.
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order imageView, scroll_view, textView82, yourButton2, and each sets id
    // first. A null result breaks to the throw below with id still pointing at the view that was
    // missing.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textView82;
      TextView textView82 = ViewBindings.findChildViewById(rootView, id);
      if (textView82 == null) {
        break missingId;
      }

      id = R.id.yourButton2;
      Button yourButton2 = ViewBindings.findChildViewById(rootView, id);
      if (yourButton2 == null) {
        break missingId;
      }

      return new FragmentDashboardBinding((ConstraintLayout) rootView, imageView, scrollView,
          textView82, yourButton2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
