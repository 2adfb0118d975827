/*
 * Drives a PopupWindow holding a stack of RecyclerView lists, one per menu level, kept in levels
 * and displayed through a ViewFlipper2. show resets the stack and opens the root menu; tapping an
 * item with a submenu pushes a level that slides in, and tapping that submenu's title row pops it
 * again. Other items go to the root MenuBuilder's performItemAction. Only submenus whose item id
 * is AudioCCModule.AT_ITEM_ID or CC_ITEM_ID produce listener calls. inflate fills the menu before
 * show reads it.
 */
package com.renrovo.divamobilelib.ui.cascade

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.SubMenu
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.view.SupportMenuInflater
import androidx.appcompat.view.menu.MenuBuilder
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renrovo.divamobilelib.services.AudioCCModule
import com.renrovo.divamobilelib.ui.cascade.internal.OverScrollIfContentScrolls
import com.renrovo.divamobilelib.ui.cascade.internal.ViewFlipper2
import com.renrovo.divamobilelib.ui.cascade.internal.dip

/**
 * Popup menu whose submenus open in place of the menu (sliding in), with a header row leading back.
 * The audio and closed caption submenus report their opening, closing and choices to the listener.
 */
@SuppressLint("RestrictedApi")
class CascadePopupMenu(
    private val context: Context,
    private val anchor: View,
    private val styler: Styler,
    private val menuWidth: Int,
    defaultTheme: Int,
    private val listener: CascadeMenuActionsListener
) {

    /**
     * itemHeight gives the background of the menu; the other lambdas style the rows: the submenu
     * title row, the main menu rows, the disabled placeholder rows of the main menu and the submenu
     * rows.
     */
    class Styler(
        val itemHeight: () -> Drawable? = { null },
        val titleStyle: (ItemViewHolder) -> Unit = {},
        val rootStyle: (ItemViewHolder) -> Unit = {},
        val headerPlaceholderStyle: (ItemViewHolder) -> Unit = {},
        val submenuStyle: (ItemViewHolder) -> Unit = {}
    )

    /**
     * Holds a row built by Adapter.onCreateViewHolder with its title and icon views, so the Styler
     * lambdas can restyle them.
     */
    class ItemViewHolder(view: View, val titleView: TextView, val iconView: ImageView) : RecyclerView.ViewHolder(view)

    /**
     * Root menu filled by inflate; taps on items without a submenu are passed to its
     * performItemAction.
     */
    val menu: MenuBuilder = MenuBuilder(context)
    val popup = PopupWindow(context, null, 0, defaultTheme)

    private val flipper = object : ViewFlipper2(context) {}
    /**
     * Stack of open levels: index 0 is the root menu and the last entry is the one shown; its size
     * decides isMainMenu and whether back does anything.
     */
    private val levels = mutableListOf<Level>()

    /**
     * item is null only for the root level; for a submenu it is the parent item, whose title fills
     * the header row and whose id picks the listener calls.
     */
    private class Level(val menu: Menu, val item: MenuItem?, val list: RecyclerView)

    fun inflate(menuRes: Int) {
        SupportMenuInflater(context).inflate(menuRes, menu)
    }

    /**
     * The stack and the flipper's children are emptied before the root is opened, so a second show
     * starts again at the main menu.
     */
    fun show() {
        popup.contentView = flipper
        popup.width = menuWidth
        popup.height = ViewGroup.LayoutParams.WRAP_CONTENT
        popup.isFocusable = true
        // A null drawable leaves the popup's themed background in place.
        styler.itemHeight()?.let { popup.setBackgroundDrawable(it) }
        levels.clear()
        flipper.removeAllViews()
        open(menu, null)
        popup.showAsDropDown(anchor, 0, 0, Gravity.NO_GRAVITY)
    }

    fun dismiss() {
        popup.dismiss()
    }

    /**
     * Also true before the first show, while levels is empty.
     */
    fun isMainMenu(): Boolean = levels.size <= 1

    /**
     * Rebinds every row of the root list so titles, icons and enabled states are read again; does
     * nothing before show.
     */
    fun refreshMainMenu(menu: MenuBuilder?) {
        levels.firstOrNull()?.list?.adapter?.notifyDataSetChanged()
    }

    /**
     * Redraws the shown submenu of the item itemId.
     */
    fun refreshSubmenu(subMenu: MenuBuilder?, itemId: Int) {
        // Only the topmost level is redrawn, and only when its parent item has itemId; a submenu
        // that is not on top is skipped.
        levels.lastOrNull()?.takeIf { it.item?.itemId == itemId }?.list?.adapter?.notifyDataSetChanged()
    }

    /**
     * The first level is shown without animation; each later one slides in from menuWidth to 0
     * while the previous list slides out to -menuWidth.
     */
    private fun open(menu: Menu, item: MenuItem?) {
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            addOnScrollListener(OverScrollIfContentScrolls())
        }
        val level = Level(menu, item, list)
        list.adapter = Adapter(level)
        val previous = levels.lastOrNull()
        levels.add(level)
        flipper.addView(list)
        if (previous == null) {
            flipper.displayedChild = 0
        } else {
            flipper.setDisplayedChild(list, slide(menuWidth.toFloat()), slideOut(-menuWidth.toFloat()))
        }
    }

    /**
     * The popped list is removed from the flipper only after ANIMATION_DURATION, so its slide to
     * the right can finish first.
     */
    private fun back() {
        if (levels.size <= 1) return
        val closing = levels.removeAt(levels.size - 1)
        flipper.setDisplayedChild(levels.last().list, slide(-menuWidth.toFloat()), slideOut(menuWidth.toFloat()))
        flipper.postDelayed({ flipper.removeView(closing.list) }, ANIMATION_DURATION)
        when (closing.item?.itemId) {
            AudioCCModule.AT_ITEM_ID -> listener.audioTrackListClose()
            AudioCCModule.CC_ITEM_ID -> listener.closedCaptionListClose()
        }
    }

    /**
     * Places the entering view at from, then animates it to 0; for example, from = 300 starts it
     * 300 pixels to the right.
     */
    private fun slide(from: Float): (View) -> ViewPropertyAnimator = { view ->
        view.translationX = from
        view.animate().translationX(0f).setDuration(ANIMATION_DURATION)
    }

    /**
     * Moves the view from wherever it is to to, without setting a start position.
     */
    private fun slideOut(to: Float): (View) -> ViewPropertyAnimator = { view ->
        view.animate().translationX(to).setDuration(ANIMATION_DURATION)
    }

    /**
     * Disabled items ignore taps. An item that opens a submenu is reported as an open, while any
     * other item inside the audio or caption submenu is reported as a click and is then performed
     * with flags 0.
     */
    private fun onItemClick(level: Level, item: MenuItem) {
        if (!item.isEnabled) return
        val subMenu = item.subMenu
        if (subMenu != null) {
            when (item.itemId) {
                AudioCCModule.AT_ITEM_ID -> listener.audioTrackListOpen()
                AudioCCModule.CC_ITEM_ID -> listener.closedCaptionListOpen()
            }
            open(subMenu, item)
            return
        }
        when (level.item?.itemId) {
            AudioCCModule.AT_ITEM_ID -> listener.audioTrackListClick()
            AudioCCModule.CC_ITEM_ID -> listener.closedCaptionListClick()
        }
        menu.performItemAction(item, 0)
    }

    /**
     * With a header, position 0 is the title row and item positions shift by one.
     */
    private inner class Adapter(private val level: Level) : RecyclerView.Adapter<ItemViewHolder>() {
        // A submenu starts with its title row, which leads back.
        private val hasHeader get() = level.item != null
        /**
         * Recomputed on every access, so visibility changes show after notifyDataSetChanged;
         * hidden items are left out of the count too.
         */
        private val items get() = level.menu.getAllChildren().filter { it.isVisible }

        /**
         * Example: a submenu with three visible items has four rows, while a root menu with three
         * has three.
         */
        override fun getItemCount(): Int = items.size + if (hasHeader) 1 else 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            // The sizes are dp values that dip converts to pixels for the current display.
            val padding = context.dip(16)
            val iconView = ImageView(context)
            val titleView = TextView(context).apply { setPadding(padding, 0, padding, 0) }
            val row = LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                minimumHeight = context.dip(48)
                setPadding(padding, 0, padding, 0)
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                addView(iconView)
                addView(titleView)
            }
            return ItemViewHolder(row, titleView, iconView)
        }

        /**
         * Rows are reused between header and items, so each branch sets the title, icon, style and
         * click listener anew.
         */
        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            if (hasHeader && position == 0) {
                holder.titleView.text = level.item?.title
                holder.iconView.setImageDrawable(null)
                holder.iconView.visibility = View.GONE
                styler.titleStyle(holder)
                holder.itemView.setOnClickListener { back() }
                return
            }
            // In a submenu, position 1 maps to index 0, the first visible item.
            val item = items[position - if (hasHeader) 1 else 0]
            holder.titleView.text = item.title
            holder.iconView.setImageDrawable(item.icon)
            holder.iconView.visibility = if (item.icon == null) View.GONE else View.VISIBLE
            holder.itemView.isEnabled = item.isEnabled
            holder.titleView.isEnabled = item.isEnabled
            // Every submenu row gets submenuStyle; in the root, a disabled item without a submenu
            // gets the placeholder style and every other item gets rootStyle.
            when {
                hasHeader -> styler.submenuStyle(holder)
                !item.isEnabled && !item.hasSubMenu() -> styler.headerPlaceholderStyle(holder)
                else -> styler.rootStyle(holder)
            }
            holder.itemView.setOnClickListener { onItemClick(level, item) }
        }
    }

    companion object {
        /**
         * Milliseconds shared by both slide animations and the delayed removal in back.
         */
        private const val ANIMATION_DURATION = 200L
    }
}

/**
 * Adds a submenu titled title with the given group and item id.
 */
fun Menu.addSubMenu(title: CharSequence, groupId: Int, itemId: Int): SubMenu =
    addSubMenu(groupId, itemId, Menu.NONE, title)

/**
 * The items of this menu, in order.
 */
fun Menu.getAllChildren(): List<MenuItem> = (0 until size()).map { getItem(it) }
