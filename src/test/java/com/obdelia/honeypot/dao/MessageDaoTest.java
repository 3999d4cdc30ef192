package com.obdelia.honeypot.dao;

import static org.junit.Assert.assertEquals;

import com.obdelia.honeypot.bean.MessageBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MessageDaoTest {

    @Test
    public void insertedMessagesAreListedAndDeleted() {
        DataBaseUtils.getInstance().initDatabase(RuntimeEnvironment.getApplication());
        MessageDao dao = DataBaseUtils.getInstance().getDatabase().messageDao();
        MessageBean first = new MessageBean("m1", "notice", 0, "first", null, 1000L, false);
        MessageBean second = new MessageBean("m2", "notice", 0, "second", null, 2000L, true);
        dao.insert(first, second);

        List<MessageBean> all = dao.getAllMessages();
        assertEquals(2, all.size());
        assertEquals("second", all.get(1).getContent());
        assertEquals(true, all.get(1).isRead());

        dao.delete(first);
        assertEquals(1, dao.getAllMessages().size());
    }
}
