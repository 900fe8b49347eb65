package com.huawei.hms.mlsdk.common;

import java.util.Objects;

/**
 * Stand-in for the ML SDK's cache key: an application key and an analyzer setting, equal when
 * both are.
 */
public final class AppSettingHolder<T> {
    private final String key;

    private final T setting;

    private AppSettingHolder(String key, T setting) {
        this.key = key;
        this.setting = setting;
    }

    public static <T> AppSettingHolder<T> create(String key, T setting) {
        return new AppSettingHolder<>(key, setting);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof AppSettingHolder)) {
            return false;
        }
        AppSettingHolder<?> holder = (AppSettingHolder<?>) other;
        return Objects.equals(key, holder.key) && Objects.equals(setting, holder.setting);
    }

    @Override
    public int hashCode() {
        return Objects.hash(key, setting);
    }
}
