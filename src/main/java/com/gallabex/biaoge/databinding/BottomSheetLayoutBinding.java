/*
 * Binds the bottom_sheet_layout layout, a LinearLayout root holding one required Button,
 * saveImageButton. Callers either use an inflate overload, which ends in bind, or call bind on an
 * existing view. Either way the button is looked up once and kept in a final field.
 */
package com.gallabex.biaoge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallabex.biaoge.R;

public final class BottomSheetLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button saveImageButton;

  private BottomSheetLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button saveImageButton) {
    this.rootView = rootView;
    this.saveImageButton = saveImageButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the inflater only borrows the parent's layout parameters; addView
    // just below does the attaching when it is requested.
    View root = inflater.inflate(R.layout.bottom_sheet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.saveImageButton;
      Button saveImageButton = ViewBindings.findChildViewById(rootView, id);
      if (saveImageButton == null) {
        break missingId;
      }

      return new BottomSheetLayoutBinding((LinearLayout) rootView, saveImageButton);
    }
    // getResourceName turns the failed id into a package:id/name string, here ending in
    // id/saveImageButton, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
