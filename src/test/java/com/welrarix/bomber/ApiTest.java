package com.welrarix.bomber;

import static com.welrarix.bomber.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.welrarix.bomber.TestSupport.Result;
import com.welrarix.bomber.activity.LoginActivity;
import com.welrarix.bomber.api.AdAddApi;
import com.welrarix.bomber.api.AdDeleteApi;
import com.welrarix.bomber.api.AdEditApi;
import com.welrarix.bomber.api.AdListApi;
import com.welrarix.bomber.api.AdPushApi;
import com.welrarix.bomber.api.LogoutApi;
import com.welrarix.bomber.api.MemberInfoApi;
import com.welrarix.bomber.api.RechargeApi;
import com.welrarix.bomber.api.RechargeListApi;
import com.welrarix.bomber.bean.AD;
import com.welrarix.bomber.bean.Member_App;
import com.welrarix.bomber.bean.Recharge;
import com.welrarix.bomber.util.MemberStore;
import com.welrarix.bomber.util.PrefsHelper;

import java.util.List;
import java.util.TreeMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The Api classes of a logged-in member against the backend's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ApiTest {
    private static int accounts;
    private LoginActivity activity;

    @Before
    public void logIn() throws Exception {
        TestSupport.useBackend();
        String account = String.format("136%08d", accounts++);
        TestSupport.register(account, "pw");
        activity = TestSupport.login(account, "pw", false);
        await(activity::isFinishing);
    }

    private static <T> T done(Result<T> result) throws Exception {
        await(() -> result.done);
        return result.value;
    }

    @Test
    public void memberInfoIsFetchedAndStoredAgain() throws Exception {
        Member_App member = MemberStore.get(activity);
        PrefsHelper.put(activity, "member_app", "member_app_key", "{\"id\":\"" + member.getId() + "\",\"account\":\"old\"}");
        Result<Member_App> info = new Result<>();
        new MemberInfoApi(activity).getMemberInfo(info);
        assertEquals(member.getAccount(), done(info).getAccount());
        assertEquals(member.getAccount(), MemberStore.get(activity).getAccount());
    }

    @Test
    public void logoutEndsTheLoginOnce() throws Exception {
        Result<Void> first = new Result<>();
        new LogoutApi(activity).logout(first);
        done(first);
        assertEquals(0, first.failure);
        Result<Void> second = new Result<>();
        new LogoutApi(activity).logout(second);
        done(second);
        assertNotEquals(0, second.failure);
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void adIsAddedListedEditedPushedAndDeleted() throws Exception {
        TreeMap<String, Object> fields = new TreeMap<>();
        fields.put("title", "sale");
        Result<Void> added = new Result<>();
        new AdAddApi(activity).addAd(fields, added);
        done(added);
        AD ad = list().get(0);
        assertEquals("0", ad.getIsPush());

        fields = new TreeMap<>();
        fields.put("id", ad.getId());
        fields.put("isPush", "1");
        Result<Void> edited = new Result<>();
        new AdEditApi(activity).editAd(fields, edited);
        done(edited);
        assertEquals("1", list().get(0).getIsPush());

        Result<Void> pushed = new Result<>();
        new AdPushApi(activity).changeAdPush(ad.getId(), "0", pushed);
        done(pushed);
        assertEquals("0", list().get(0).getIsPush());

        Result<Void> deleted = new Result<>();
        new AdDeleteApi(activity).deleteAd(ad.getId(), deleted);
        done(deleted);
        assertTrue(list().isEmpty());
    }

    @Test
    public void pushOnAMissingAdToastsAndFails() throws Exception {
        Result<Void> pushed = new Result<>();
        new AdPushApi(activity).changeAdPush("999", "1", pushed);
        done(pushed);
        assertEquals(404, pushed.failure);
        assertEquals("no such ad", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rechargeIsRecordedUnpaidAndListed() throws Exception {
        Result<String> order = new Result<>();
        new RechargeApi(activity).recharge("30", "1", "one month", order);
        assertTrue(done(order).contains("\"paid\":\"0\""));
        Result<List<Recharge>> orders = new Result<>();
        new RechargeListApi(activity).getRechargeList(orders);
        assertEquals(1, done(orders).size());
        assertTrue(new Gson().toJson(orders.value.get(0)).contains("\"note\":\"one month\""));
    }

    private List<AD> list() throws Exception {
        Result<List<AD>> ads = new Result<>();
        new AdListApi(activity).fetchAdList(ads);
        return done(ads);
    }
}
