/*
 * Builds a server-style banner map with Gson and checks the main popup list made from it. Banners
 * outside their display window are dropped and the rest are ordered by priority. Relative link
 * paths gain the configured base URL, while absolute links are kept as they are.
 */
package kr.co.cytenia.mcapp.model;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.attrs.ApiConfig;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {

    /**
     * All fields are JSON strings, and the image path comes from the name; for example, "first"
     * gives "/img/first.png".
     */
    private static String banner(String name, String priority, String start, String end, String link) {
        return "{\"bannerName\":\"" + name + "\",\"bannerType\":\"10\",\"displayPriority\":\"" + priority
                + "\",\"displayStartDate\":\"" + start + "\",\"displayEndDate\":\"" + end
                + "\",\"imagePath\":\"/img/" + name + ".png\",\"linkUrl\":\"" + link + "\"}";
    }

    @Test
    public void popupBannersKeepTheShownOnesByPriorityWithLinksOnTheServer() {
        String json = "{\"banner_8000140\":["
                + banner("later", "2", "2000-01-01 00:00:00", "2999-01-01 00:00:00", "/event/2") + ","
                + banner("expired", "0", "2000-01-01 00:00:00", "2001-01-01 00:00:00", "/event/0") + ","
                + banner("first", "1", "2000-01-01 00:00:00", "2999-01-01 00:00:00", "https://shop.test/e") + "]}";
        // With the raw Map type, Gson reads the array as a list of maps whose values are strings.
        Map<String, Object> areaBanner = new Gson().fromJson(json, Map.class);

        List<Banner> banners = Banner.makeMainPopupBannerList(areaBanner);

        // "expired" ended in 2001, so only two of the three banners remain. "first" (priority 1)
        // comes before "later" (priority 2) even though it is listed last.
        assertEquals(2, banners.size());
        assertEquals("first", banners.get(0).getBannerName());
        assertEquals("/img/first.png", banners.get(0).getImageUrl());
        assertEquals("https://shop.test/e", banners.get(0).getLinkUrl());
        assertEquals("later", banners.get(1).getBannerName());
        // The relative "/event/2" is prefixed with the base URL, while the absolute https link
        // above stayed unchanged.
        assertEquals(ApiConfig.getInstance().getBaseUrl() + "/event/2", banners.get(1).getLinkUrl());
    }
}
