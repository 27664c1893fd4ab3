/*
 * Stores, in its own MMKV file, when the optional-update dialog was last closed, and answers
 * whether that moment is still inside a three-day quiet window. One lazily created instance is
 * shared.
 */
package com.tellebex.module_version_update;

import com.tencent.mmkv.MMKV;

/**
 * 可选更新的免打扰期
 * <p>
 * 用户关闭可选更新的提示后，{@link #QUIET_DAYS} 天内不再自动提示。
 */
public class DaysProfile {

    /** Days the optional update stays quiet after the user closed its dialog. */
    private static final int QUIET_DAYS = 3;
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private static final String KEY_USER_UPDATE_SHOWN_TIME = "version_update_user_shown_time";

    private static volatile DaysProfile instance;

    private MMKV mmkv() {
        return MMKV.mmkvWithID(".ymlive.version_update");
    }

    public static DaysProfile getInstance() {
        if (instance == null) {
            synchronized (DaysProfile.class) {
                if (instance == null) {
                    instance = new DaysProfile();
                }
            }
        }
        return instance;
    }

    private DaysProfile() {
    }

    /**
     * @return true 表示免打扰期内已提示过，本次不再提示
     */
    public boolean showUserUpdate() {
        // 0 means nothing was recorded, which counts as outside the window; e.g. recorded at T, at
        // T plus two days 2 < 3 days gives true, and at T plus three days it gives false.
        long shownTime = mmkv().decodeLong(KEY_USER_UPDATE_SHOWN_TIME, 0);
        return shownTime > 0 && System.currentTimeMillis() - shownTime < QUIET_DAYS * DAY_MILLIS;
    }

    /**
     * 记录当前时间，开始免打扰期（调用方只传 true）
     */
    public void setShowUserUpdate(boolean shown) {
        mmkv().encode(KEY_USER_UPDATE_SHOWN_TIME, System.currentTimeMillis());
    }
}
