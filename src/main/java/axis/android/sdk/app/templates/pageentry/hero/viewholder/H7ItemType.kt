/*
 * Lists the three H7 grid cells, each giving the view ids H7GridItem looks up: parent, image
 * container, title and gradient.
 */
package axis.android.sdk.app.templates.pageentry.hero.viewholder

import axis.android.sdk.app.R

enum class H7ItemType(val gridItemParentId: Int, val imgContainerId: Int, val txtTitleId: Int, val imgGradientId: Int) {
    HERO(R.id.grid_item_1, R.id.img_item_1, R.id.txt_grid_item1, R.id.img_gradient_1),
    SUBHERO_1(R.id.grid_item_2, R.id.img_item_2, R.id.txt_grid_item2, R.id.img_gradient_2),
    SUBHERO_2(R.id.grid_item_3, R.id.img_item_3, R.id.txt_grid_item3, R.id.img_gradient_3)
}
