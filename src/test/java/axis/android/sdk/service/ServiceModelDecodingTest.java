package axis.android.sdk.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import axis.android.sdk.client.base.network.AxisRetrofit;
import axis.android.sdk.service.api.ContentApi;
import axis.android.sdk.service.model.AppConfig;
import axis.android.sdk.service.model.ItemDetail;
import axis.android.sdk.service.model.ItemSummary;
import axis.android.sdk.service.model.MediaFile;
import axis.android.sdk.service.model.OfferRights;
import axis.android.sdk.service.model.Page;
import axis.android.sdk.service.model.PageEntry;

import com.google.gson.Gson;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.joda.time.DateTimeZone;
import org.junit.Test;

/**
 * Decodes server answers with the Gson the app's Retrofit builder uses, and checks how the
 * services built by ApiClient write their query collections.
 */
public class ServiceModelDecodingTest {

    private final AxisRetrofit retrofit = new AxisRetrofit("http://localhost/api/", "http://localhost/cdn/");

    @Test
    public void decodesConfigPageAndItem() {
        Gson gson = retrofit.providesGson();

        AppConfig config = gson.fromJson("{\"navigation\":{\"header\":[{\"label\":\"Home\",\"path\":\"/\",\"featured\":true}]},"
                + "\"sitemap\":[{\"id\":\"1\",\"path\":\"/movie/{id}\",\"template\":\"Item Detail\",\"key\":\"MovieDetail\"}]}", AppConfig.class);
        assertEquals("Home", config.getNavigation().getHeader().get(0).getLabel());
        assertEquals("/movie/{id}", config.getSitemap().get(0).getPath());

        Page page = gson.fromJson("{\"id\":\"7\",\"path\":\"/\",\"template\":\"Home\",\"isStatic\":false,\"entries\":[{\"id\":\"e1\",\"type\":\"ListEntry\","
                + "\"template\":\"P1\",\"list\":{\"id\":\"l1\",\"size\":40,\"paging\":{\"page\":1,\"size\":20,\"total\":2},"
                + "\"items\":[{\"id\":\"i1\",\"type\":\"movie\",\"title\":\"A\"}]}}]}", Page.class);
        PageEntry entry = page.getEntries().get(0);
        assertEquals(PageEntry.TypeEnum.LISTENTRY, entry.getType());
        assertEquals(Integer.valueOf(2), entry.getList().getPaging().getTotal());
        assertEquals(ItemSummary.TypeEnum.MOVIE, entry.getList().getItems().get(0).getType());

        ItemDetail item = gson.fromJson("{\"id\":\"i1\",\"type\":\"episode\",\"title\":\"Pilot\",\"season\":{\"id\":\"s1\",\"type\":\"season\",\"seasonNumber\":1},"
                + "\"offers\":[{\"deliveryType\":\"StreamOrDownload\",\"ownership\":\"Free\",\"resolution\":\"HD-1080\",\"price\":0,"
                + "\"startDate\":\"2020-01-02T03:04:05Z\",\"scopes\":[\"c1\"]}]}", ItemDetail.class);
        assertEquals(Integer.valueOf(1), item.getSeason().getSeasonNumber());
        assertEquals(OfferRights.DeliveryTypeEnum.STREAMORDOWNLOAD, item.getOffers().get(0).getDeliveryType());
        assertEquals(OfferRights.OwnershipEnum.FREE, item.getOffers().get(0).getOwnership());
        assertEquals(MediaFile.ResolutionEnum.HD_1080, item.getOffers().get(0).getResolution());
        assertEquals(3, item.getOffers().get(0).getStartDate().withZone(DateTimeZone.UTC).getHourOfDay());
        // an unknown wire value is read as null instead of failing the whole answer
        assertEquals(null, gson.fromJson("{\"type\":\"hologram\"}", ItemDetail.class).getType());
    }

    @Test
    public void serviceWritesCsvParamsAsCommaSeparatedQuery() {
        AtomicReference<Request> sent = new AtomicReference<>();
        ApiClient client = new ApiClient();
        client.configureFromOkclient(new OkHttpClient.Builder().addInterceptor(chain -> {
            sent.set(chain.request());
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create("{\"id\":\"42\"}", MediaType.get("application/json"))).build();
        }).build());
        client.setAdapterBuilder(retrofit.getRetrofitBuilder());

        ItemDetail item = client.createService(ContentApi.class).getItem("42", null, null, null, null, null, null,
                new CollectionFormats.CSVParams(Arrays.asList("seg1", "seg2")), null, "en").blockingFirst().body();

        assertEquals("42", item.getId());
        assertEquals("/cdn/items/42", sent.get().url().encodedPath());
        assertEquals("seg1,seg2", sent.get().url().queryParameter("segments"));
        assertTrue(sent.get().url().queryParameter("ff") == null);
    }
}
