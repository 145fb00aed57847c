/*
 * Holds the three languages offered in the app and applies locales through LanguageUtils.
 * getInstance creates one shared instance on its first call. The constructor builds the list in a
 * fixed order: simplified Chinese, traditional Chinese, then English. getLanguages returns that
 * same list object, not a copy.
 */
package app.service;

import com.blankj.utilcode.util.LanguageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.rennefen.digitalcarkey.data.model.bean.Language;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 语言管理类
 * getAppliedLanguage: 读取应用的语言
 * getLanguages : 支持的语种
 * applyCurrentLanguage: 应用当前的语言
 */
public class LanguageManager {
    public static LanguageManager instance;
    public List<Language> languages;

    public LanguageManager() {
        languages = new ArrayList<Language>();

        // The English entry's label is the English locale named in English, so it reads the same
        // whatever the device language.
        String englishName = Locale.ENGLISH.getDisplayName(Locale.ENGLISH);
        languages.add(new Language("中文(简体)", "zh-CN", Locale.SIMPLIFIED_CHINESE));
        languages.add(new Language("中文(繁体)", "zh-TW", Locale.TRADITIONAL_CHINESE));
        languages.add(new Language(englishName, "en", Locale.ENGLISH));
    }

    public static LanguageManager getInstance() {
        if (instance == null) {
            instance = new LanguageManager();
        }
        return instance;
    }

    public void applyLanguage(Locale locale) {
        LogUtils.e("applySelectedLanguage:" + locale.getLanguage());
        // Passes true as the second argument, while applyCurrentLanguage passes false.
        LanguageUtils.applyLanguage(locale, true);
    }

    public Locale getAppliedLanguage() {
        Locale appliedLanguage = LanguageUtils.getAppliedLanguage();
        // When LanguageUtils reports no applied language, English is used.
        if (appliedLanguage == null) {
            return Locale.ENGLISH;
        } else {
            return appliedLanguage;
        }
    }

    public List<Language> getLanguages() {
        return languages;
    }

    public void applyCurrentLanguage() {
        Locale appliedLanguage = getAppliedLanguage();
        // Reapplies the stored locale, or the English fallback, with false as the second argument.
        LanguageUtils.applyLanguage(appliedLanguage, false);
    }
}
