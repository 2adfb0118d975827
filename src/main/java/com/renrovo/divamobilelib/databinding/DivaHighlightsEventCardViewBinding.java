/*
 * Binds the child views of the highlights event card layout to typed fields, so callers reach the
 * next button, icon, title and badge without repeated lookups. The layout is inflated straight
 * into a parent supplied by the caller, and that parent then serves as the binding's root, so the
 * card's views become children of the parent rather than a separate root. An instance is built
 * through inflate or bind. bind checks seven IDs in a fixed order and fails on the first one it
 * cannot find, and the private constructor only stores what bind has already checked.
 */
package com.renrovo.divamobilelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrovo.divamobilelib.R;
import com.renrovo.divamobilelib.components.EventIconImageView;
import com.renrovo.divamobilelib.components.FontTextView;

public final class DivaHighlightsEventCardViewBinding implements ViewBinding {
  @NonNull
  public final FontTextView divaHlNextFtv;

  @NonNull
  public final LinearLayoutCompat divaNextHighlightBtn;

  @NonNull
  public final LinearLayout highlightEventContainer;

  @NonNull
  public final EventIconImageView highlightEventIcon;

  @NonNull
  public final LinearLayoutCompat highlightEventInfoContainer;

  @NonNull
  public final FontTextView highlightEventTitle;

  @NonNull
  public final FontTextView highlightTypeBadgeFtv;

  /**
   * The root is whatever view bind received. When the binding comes from inflate, it is the
   * caller's parent, not a view created from the layout.
   */
  @NonNull
  private final View rootView;

  private DivaHighlightsEventCardViewBinding(@NonNull View rootView, @NonNull FontTextView divaHlNextFtv,
      @NonNull LinearLayoutCompat divaNextHighlightBtn, @NonNull LinearLayout highlightEventContainer,
      @NonNull EventIconImageView highlightEventIcon,
      @NonNull LinearLayoutCompat highlightEventInfoContainer, @NonNull FontTextView highlightEventTitle,
      @NonNull FontTextView highlightTypeBadgeFtv) {
    this.rootView = rootView;
    this.divaHlNextFtv = divaHlNextFtv;
    this.divaNextHighlightBtn = divaNextHighlightBtn;
    this.highlightEventContainer = highlightEventContainer;
    this.highlightEventIcon = highlightEventIcon;
    this.highlightEventInfoContainer = highlightEventInfoContainer;
    this.highlightEventTitle = highlightEventTitle;
    this.highlightTypeBadgeFtv = highlightTypeBadgeFtv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DivaHighlightsEventCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Inflating with a null parent would return an unattached view that the bind call below never
    // sees, so a null parent is rejected before any work is done.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The returned view is ignored because inflating with a parent attaches the layout's views to
    // it. Binding the parent then finds them among its descendants.
    inflater.inflate(R.layout.diva_highlights_event_card_view, parent);
    return bind(parent);
  }

  @NonNull
  public static DivaHighlightsEventCardViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its ID.
    int id;
    missingId: {
      // The id variable is reassigned before each lookup, so after a break it holds the ID that
      // was just not found. For example, if diva_hl_next_ftv is found but diva_next_highlight_btn
      // is not, the exception names diva_next_highlight_btn.
      id = R.id.diva_hl_next_ftv;
      FontTextView divaHlNextFtv = ViewBindings.findChildViewById(rootView, id);
      if (divaHlNextFtv == null) {
        break missingId;
      }

      id = R.id.diva_next_highlight_btn;
      LinearLayoutCompat divaNextHighlightBtn = ViewBindings.findChildViewById(rootView, id);
      if (divaNextHighlightBtn == null) {
        break missingId;
      }

      id = R.id.highlight_event_container;
      LinearLayout highlightEventContainer = ViewBindings.findChildViewById(rootView, id);
      if (highlightEventContainer == null) {
        break missingId;
      }

      id = R.id.highlight_event_icon;
      EventIconImageView highlightEventIcon = ViewBindings.findChildViewById(rootView, id);
      if (highlightEventIcon == null) {
        break missingId;
      }

      id = R.id.highlight_event_info_container;
      LinearLayoutCompat highlightEventInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (highlightEventInfoContainer == null) {
        break missingId;
      }

      id = R.id.highlight_event_title;
      FontTextView highlightEventTitle = ViewBindings.findChildViewById(rootView, id);
      if (highlightEventTitle == null) {
        break missingId;
      }

      id = R.id.highlight_type_badge_ftv;
      FontTextView highlightTypeBadgeFtv = ViewBindings.findChildViewById(rootView, id);
      if (highlightTypeBadgeFtv == null) {
        break missingId;
      }

      // This line is reached only when all seven lookups returned non-null, so every field marked
      // @NonNull is filled.
      return new DivaHighlightsEventCardViewBinding(rootView, divaHlNextFtv, divaNextHighlightBtn,
          highlightEventContainer, highlightEventIcon, highlightEventInfoContainer,
          highlightEventTitle, highlightTypeBadgeFtv);
    }
    // getResourceName turns the integer ID into its full package:type/entry name, so the message
    // says which view the layout lacks instead of giving a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
