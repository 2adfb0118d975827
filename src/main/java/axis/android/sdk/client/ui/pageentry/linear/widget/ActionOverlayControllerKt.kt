package axis.android.sdk.client.ui.pageentry.linear.widget
