/*
 * Robolectric tests that start WXPayEntryActivity as WeChat would and check, for each WeChat
 * answer, the last toast and how many PaySuccessEvents reach the EventBus. Without a shadow, the
 * SDK's WXAPIFactory answers errCode -1. The AnsweringWeChat shadow replaces createWXAPI with an
 * API that answers with the static answer field, so each test sets answer before starting the
 * activity. This test registers itself on the default EventBus around each test so that paid only
 * collects that test's events.
 */
package tech.ixnelin.taxi.user.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import tech.ixnelin.taxi.user.bean.support.PaySuccessEvent;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.tencent.mm.sdk")
public class WXPayEntryActivityTest {
    /** The answer that the tests' own WeChat gives; the stand-in always answers unpaid. */
    static int answer;

    @Implements(WXAPIFactory.class)
    public static class AnsweringWeChat {
        @Implementation
        protected static IWXAPI createWXAPI(Context context, String appId) {
            // It calls onResp synchronously inside handleIntent and reads answer at that moment,
            // not when the API is created.
            return (intent, handler) -> {
                BaseResp resp = new BaseResp();
                resp.errCode = answer;
                handler.onResp(resp);
                return true;
            };
        }
    }

    private final List<PaySuccessEvent> paid = new ArrayList<>();

    @Subscribe
    public void onPaid(PaySuccessEvent event) {
        paid.add(event);
    }

    @Before
    public void register() {
        // The default EventBus is shared by the whole process, so unregistering after each test
        // keeps a finished test instance from receiving later events.
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    private boolean startAsWeChat() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class);
        // setup() drives the activity through create, start and resume; each test expects it to
        // have finished itself after handling the answer.
        return Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get().isFinishing();
    }

    @Test
    public void unpaidAnswerShowsFailureAndPostsNothing() {
        assertTrue(startAsWeChat());
        // Only the prefix is compared, so any text after the code does not matter.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("支付失败,errCode->-1"));
        assertEquals(0, paid.size());
    }

    @Test
    @Config(shadows = AnsweringWeChat.class)
    public void paidAnswerShowsSuccessAndPostsPaySuccessEvent() {
        answer = 0;
        assertTrue(startAsWeChat());
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, paid.size());
    }

    @Test
    @Config(shadows = AnsweringWeChat.class)
    public void cancelledAnswerShowsCancel() {
        answer = -2;
        assertTrue(startAsWeChat());
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        assertEquals(0, paid.size());
    }
}
