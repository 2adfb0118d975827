/*
 * Supplies RequestCachePolicyHelper instances to the dependency injection framework. Each get call
 * reads the PageModel provider and passes the value to newInstance, which calls the constructor,
 * so every call yields a new helper.
 */
package axis.android.sdk.client.base.network;

import axis.android.sdk.navigation.api.PageModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RequestCachePolicyHelper_Factory implements Factory<RequestCachePolicyHelper> {
  private final Provider<PageModel> pageModelProvider;

  public RequestCachePolicyHelper_Factory(Provider<PageModel> pageModelProvider) {
    this.pageModelProvider = pageModelProvider;
  }

  @Override
  public RequestCachePolicyHelper get() {
    return newInstance(pageModelProvider.get());
  }

  public static RequestCachePolicyHelper_Factory create(Provider<PageModel> pageModelProvider) {
    return new RequestCachePolicyHelper_Factory(pageModelProvider);
  }

  public static RequestCachePolicyHelper newInstance(PageModel pageModel) {
    return new RequestCachePolicyHelper(pageModel);
  }
}
