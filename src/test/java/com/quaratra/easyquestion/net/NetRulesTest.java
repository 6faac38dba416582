/*
 * Tests the pieces under each request without sending one: URLBuilder's path handling,
 * JsonCallback's conversion of a reply body into either envelope, and MyCommonUtil.hidePhone.
 * BaseEntity carries a string code and data. LzyResponse carries an int code and result. Each test
 * makes an anonymous JsonCallback subclass with the wanted envelope as its type argument and
 * passes it to parse, which feeds it a hand-built reply.
 */
package com.quaratra.easyquestion.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lzy.okgo.model.Response;
import com.quaratra.easyquestion.AppTestBase;
import com.quaratra.easyquestion.entity.SixtyFourBean;
import com.quaratra.easyquestion.entity.UpdateDataBean;
import com.quaratra.easyquestion.entity.UserBean;
import com.quaratra.easyquestion.net.callback.JsonCallback;
import com.quaratra.easyquestion.net.entity.BaseEntity;
import com.quaratra.easyquestion.net.entity.LzyResponse;
import com.quaratra.easyquestion.utils.MyCommonUtil;

import org.junit.Test;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.ResponseBody;

/** The rules under the app's requests: URL building, both reply envelopes, phone masking. */
public class NetRulesTest extends AppTestBase {

    @Test
    public void relativePathsGoToTheServerAndFullAddressesPass() {
        // A leading slash joins the server base, while a full https address comes back as given.
        assertEquals(server.baseUrl() + "/aboutDt?id=1", URLBuilder.getUrl("/aboutDt?id=1"));
        assertEquals("https://x.example/a", URLBuilder.getUrl("https://x.example/a"));
        // getURLs ensures exactly one leading slash: "app/x" and "/app/x" both give "/app/x".
        assertEquals("/app/x", URLBuilder.getURLs("app/x"));
        assertEquals("/app/x", URLBuilder.getURLs("/app/x"));
    }

    @Test
    public void bothEnvelopesParseAndGetbyTypeReadsAsEither() throws Throwable {
        BaseEntity<UserBean> user = parse(new JsonCallback<BaseEntity<UserBean>>() {
            @Override
            public void onSuccess(Response<BaseEntity<UserBean>> response) {
            }
        }, "{\"code\":\"200\",\"msg\":\"ok\",\"data\":{\"id\":\"3\",\"userPhone\":\"13800000001\"}}");
        assertEquals("200", user.getCode());
        assertEquals("3", user.getData().id);

        LzyResponse<List<SixtyFourBean>> list = parse(new JsonCallback<LzyResponse<List<SixtyFourBean>>>() {
            @Override
            public void onSuccess(Response<LzyResponse<List<SixtyFourBean>>> response) {
            }
        }, "{\"code\":200,\"msg\":\"ok\",\"result\":[{\"divinationName\":\"乾为天\",\"divinationOrder\":1}]}");
        // LzyResponse keeps code as an int, so the JSON number 200 compares with the int 200.
        assertEquals(200, list.code);
        assertEquals("乾为天", list.result.get(0).divinationName);

        // One getbyType reply is read both ways. As LzyResponse, the object under result is the
        // version info. As BaseEntity, the same body gives code "200", message "1" and null data,
        // because the body has no data field.
        String getbyType = "{\"code\":200,\"msg\":\"ok\",\"message\":\"1\",\"result\":{\"appVersion\":\"1.0.1\",\"appForce\":\"0\"}}";
        LzyResponse<UpdateDataBean> version = parse(new JsonCallback<LzyResponse<UpdateDataBean>>() {
            @Override
            public void onSuccess(Response<LzyResponse<UpdateDataBean>> response) {
            }
        }, getbyType);
        assertEquals("0", version.result.getAppForce());
        BaseEntity<String> adSwitch = parse(new JsonCallback<BaseEntity<String>>() {
            @Override
            public void onSuccess(Response<BaseEntity<String>> response) {
            }
        }, getbyType);
        assertEquals("200", adSwitch.getCode());
        assertEquals("1", adSwitch.message);
        assertNull(adSwitch.getData());
    }

    @Test
    public void phonesAreMaskedInTheMiddle() {
        // Eleven digits keep the first three and last four digits with four stars between. The
        // six-digit string and the empty string come back unchanged.
        assertEquals("138****0001", MyCommonUtil.hidePhone("13800000001"));
        assertEquals("123456", MyCommonUtil.hidePhone("123456"));
        assertEquals("", MyCommonUtil.hidePhone(""));
    }

    /**
     * Builds a 200 HTTP/1.1 reply with a JSON body, its request pointing at the test server, and
     * calls convertResponse directly. Any parse failure is thrown to the test.
     */
    private static <T> T parse(JsonCallback<T> callback, String json) throws Throwable {
        okhttp3.Response response = new okhttp3.Response.Builder()
                .request(new Request.Builder().url(server.baseUrl()).build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(json, MediaType.get("application/json")))
                .build();
        return callback.convertResponse(response);
    }
}
