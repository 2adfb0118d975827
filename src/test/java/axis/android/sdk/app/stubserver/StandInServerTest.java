// The stand-in API server (stubs/api-server) through the app's own Retrofit services and models.
package axis.android.sdk.app.stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import axis.android.sdk.app.BuildConfig;
import axis.android.sdk.client.base.network.gson.DateTimeTypeAdapter;
import axis.android.sdk.client.base.network.gson.LocalDateTypeAdapter;
import axis.android.sdk.service.ApiClient;
import axis.android.sdk.service.CollectionFormats;
import axis.android.sdk.service.api.AppApi;
import axis.android.sdk.service.api.AuthorizationApi;
import axis.android.sdk.service.api.ContentApi;
import axis.android.sdk.service.model.AccessToken;
import axis.android.sdk.service.model.AccountTokenRequest;
import axis.android.sdk.service.model.ItemSummary;
import axis.android.sdk.service.model.MediaFile;
import axis.android.sdk.service.model.NextPlaybackItem;
import axis.android.sdk.service.model.Page;
import axis.android.sdk.service.model.PageEntry;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import java.util.Collections;
import java.util.List;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import standin.apiserver.ApiServer;

public class StandInServerTest {
  private final ApiServer server = new ApiServer();
  /** The Gson of the app's Retrofit builder (AxisRetrofit.providesGson). */
  private final Gson gson = new GsonBuilder().registerTypeAdapter(DateTime.class, new DateTimeTypeAdapter())
      .registerTypeAdapter(LocalDate.class, new LocalDateTypeAdapter()).create();
  private final ApiClient client = new ApiClient();
  private String base;

  @Before
  public void start() throws Exception {
    System.setProperty("axis.api.base", server.start());
    base = BuildConfig.API_URLS.get(BuildConfig.API_DEFAULT_ENVIRONMENT);
    client.setAdapterBuilder(new Retrofit.Builder().baseUrl(base).addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(GsonConverterFactory.create(gson)).addCallAdapterFactory(RxJava2CallAdapterFactory.create()));
  }

  @After
  public void stop() {
    System.clearProperty("axis.api.base");
    server.stop();
  }

  private Response<List<AccessToken>> signIn(String password) {
    return client.createService(AuthorizationApi.class).getAccountToken(new AccountTokenRequest().email("ann@example.com")
        .password(password).scopes(Collections.singletonList(AccountTokenRequest.ScopesEnum.CATALOG)), null, null).blockingFirst();
  }

  @Test
  public void signsUpSignsInAndReadsTheHomePage() throws Exception {
    // RegistrationApi's RegistrationRequest has no fields: sign up the way the identity code does (RegistrationModel)
    JsonObject registration = new JsonObject();
    registration.addProperty("username", "ann@example.com");
    registration.addProperty("password", "secret1");
    registration.addProperty("scope", "catalogue.read openid offline_access");
    registration.addProperty("device_id", "phone-1");
    okhttp3.Response signUp = new OkHttpClient().newCall(new Request.Builder().url(base + "identity/v1/default/auth/register")
        .post(RequestBody.create(registration.toString(), MediaType.get("application/json"))).build()).execute();
    assertEquals(200, signUp.code());
    signUp.close();

    assertEquals(401, signIn("wrong1").code());
    AccessToken token = signIn("secret1").body().get(0);
    assertEquals(AccessToken.TypeEnum.USERACCOUNT, token.getType());
    assertTrue(token.getRefreshable() && token.getExpirationDate().isAfterNow());

    Page anonymous = client.createService(AppApi.class).getPage("/", 12, null, null, null, null, null, null, null, null, null, null, null)
        .blockingFirst().body();
    assertTrue(anonymous.getEntries().stream().noneMatch(e -> e.getType() == PageEntry.TypeEnum.USERENTRY));
    // a signed-in profile's page request carries its segments (the profile type): its user rows come with it
    Page home = client.createService(AppApi.class).getPage("/", 12, null, null, null, null, null, null, null, null,
        new CollectionFormats.CSVParams(Collections.singletonList("STANDARD")), null, null).blockingFirst().body();
    assertEquals("Home", home.getTemplate());
    PageEntry featured = home.getEntries().get(0), continueWatching = home.getEntries().get(1);
    assertEquals(PageEntry.TypeEnum.LISTENTRY, featured.getType());
    assertEquals(ItemSummary.TypeEnum.MOVIE, featured.getList().getItems().get(0).getType());
    assertNotNull(featured.getList().getItems().get(0).getImages().get("wallpaper"));
    assertEquals(PageEntry.TypeEnum.USERENTRY, continueWatching.getType());
    assertEquals("ContinueWatching", continueWatching.getList().getId());
    assertEquals(null, continueWatching.getList().getListMeta());
  }

  @Test
  public void nextEpisodeAndMediaFilesReadAsTheAppsEnums() {
    ContentApi content = client.createService(ContentApi.class);
    NextPlaybackItem next = content.getAnonNextPlaybackItem("e-lane-103", null, null, null, null, null, null).blockingFirst().body();
    assertEquals(NextPlaybackItem.SuggestionTypeEnum.SEQUENTIAL, next.getSuggestionType());
    assertEquals(Integer.valueOf(2), next.getNext().getSeasonNumber());

    List<MediaFile> files = content.getPublicItemMediaFiles("m-run", new CollectionFormats.CSVParams(Collections.singletonList("download")),
        "HD-720", null, null, null, null, null, null).blockingFirst().body();
    assertFalse(files.isEmpty());
    for (MediaFile f : files) {
      assertEquals(MediaFile.DeliveryTypeEnum.DOWNLOAD, f.getDeliveryType());
      assertTrue(f.getResolution() == MediaFile.ResolutionEnum.HD_720 || f.getResolution() == MediaFile.ResolutionEnum.SD);
    }
  }
}
