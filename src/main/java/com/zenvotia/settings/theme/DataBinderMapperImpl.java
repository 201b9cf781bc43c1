/*
 * Maps one layout to its binding. getDataBinder builds MessageDialogBinding for
 * zenvotia_dialog_layout_theme, after checking the root's tag. getLayoutId resolves that tag back
 * to the layout. Every other layout or tag gives null or 0.
 */
package com.zenvotia.settings.theme;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import bindings.MessageDialogBinding;

import com.zenvotia.settings.app.R;

/**
 * Mapper for the theme layouts: zenvotia_dialog_layout_theme builds MessageDialogBinding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (layoutId != R.layout.zenvotia_dialog_layout_theme) {
      // Other layouts are left to other mappers, which is signalled by null.
      return null;
    }
    Object tag = view.getTag();
    // The root must carry the tag generated for this layout. Any other tag, including null,
    // throws.
    if (!"layout/zenvotia_dialog_layout_theme_0".equals(tag)) {
      throw new IllegalArgumentException("The tag for zenvotia_dialog_layout_theme is invalid. Received: " + tag);
    }
    return new MessageDialogBinding(component, view);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout here has multiple roots.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // An unknown tag gives 0.
    return "layout/zenvotia_dialog_layout_theme_0".equals(tag) ? R.layout.zenvotia_dialog_layout_theme : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // No names are provided for property ids.
    return null;
  }
}
