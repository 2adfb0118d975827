package axis.android.sdk.client.ui.page.epg.item.viewholder
