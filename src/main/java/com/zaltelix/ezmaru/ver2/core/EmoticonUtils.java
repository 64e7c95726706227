/*
 * Turns colon-delimited emoticon keys such as ":etc_gift:" in text either into inline images or
 * into a placeholder word, and answers lookups by index. Three static tables are filled once in
 * the static initializer and only read afterwards: an ordered array of keys, a map from literal
 * patterns to drawable ids for span replacement, and a map from key string to drawable id for
 * index lookups. An index i always means the array's i-th key, which is then resolved through the
 * string map. All three tables must list the same keys for these paths to agree.
 */
package com.zaltelix.ezmaru.ver2.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.style.ImageSpan;
import android.util.TypedValue;

import com.zaltelix.ezmaru.ver2.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 이모티콘 관련한 기능을 담당한다.
 */
public class EmoticonUtils {

    /**
     * The array holds 81 keys, so paging at this size gives indices 0-24, 25-49, 50-74 and a last
     * page of 75-80.
     */
    public static final int EMOTICONS_PER_PAGE = 25;
    public static final int EMOTICONS_PER_PAGE_ANI = 200; 

    /**
     * 이모티콘 키와 리소스 아이디 매치
     */
    private static final Map<Pattern, Integer> emoticons = new HashMap<Pattern, Integer>();

    /**
     * 키와 리소스 아이디 매치(get, set용)
     */
    private static final Map<String, Integer> emoticonMaps = new HashMap<String, Integer>();
    
    /**
     * Array order defines the public index used by the index getters: index 0 is ":emotion_anger:"
     * and index 80 is ":weather_windy:". Inserting a key anywhere but the end shifts the index of
     * every key after it.
     */
    private final static String[] emoticonStringArray = {
                                                                                                    ":emotion_anger:",
                                                                                                    ":emotion_burn:",
                                                                                                    ":emotion_confused:",
                                                                                                    ":emotion_cool:",
                                                                                                    ":emotion_cry:",
                                                                                                    ":emotion_fire:",
                                                                                                    ":emotion_grimace:",
                                                                                                    ":emotion_love:",
                                                                                                    ":emotion_miao:",
                                                                                                    ":emotion_prettiness:",
                                                                                                    ":emotion_question:",
                                                                                                    ":emotion_shout:",
                                                                                                    ":emotion_slobber:",
                                                                                                    ":emotion_smile:",
                                                                                                    ":emotion_spook:",
                                                                                                    ":emotion_startle:",
                                                                                                    ":emotion_surprise:",
                                                                                                    ":emotion_sweat:",
                                                                                                    ":emotion_thirst:",
                                                                                                    ":emotion_vomit:",
                                                                                                    ":etc_academic_hat:",
                                                                                                    ":etc_calender:",
                                                                                                    ":etc_camera:",
                                                                                                    ":etc_carton:",
                                                                                                    ":etc_gift:",
                                                                                                    ":etc_globe:",
                                                                                                    ":etc_guitar:",
                                                                                                    ":etc_hat_and_magic_wand:",
                                                                                                    ":etc_home:",
                                                                                                    ":etc_mail:",
                                                                                                    ":etc_medal_bronze:",
                                                                                                    ":etc_mic:",
                                                                                                    ":etc_padlock:",
                                                                                                    ":etc_photos:",
                                                                                                    ":etc_printer:",
                                                                                                    ":etc_safe:",
                                                                                                    ":etc_tools:",
                                                                                                    ":etc_trash:",
                                                                                                    ":food_cake:",
                                                                                                    ":food_cake_piece:",
                                                                                                    ":food_cheese:",
                                                                                                    ":food_chicken:",
                                                                                                    ":food_donut:",
                                                                                                    ":food_hotdog:",
                                                                                                    ":food_icecream:",
                                                                                                    ":food_muffin:",
                                                                                                    ":food_rice:",
                                                                                                    ":food_soup:",
                                                                                                    ":food_wine:",
                                                                                                    ":shopping_balloon:",
                                                                                                    ":shopping_cap:",
                                                                                                    ":shopping_cover:",
                                                                                                    ":shopping_firecracker:",
                                                                                                    ":shopping_open:",
                                                                                                    ":shopping_present:",
                                                                                                    ":shopping_sale:",
                                                                                                    ":shopping_stick:",
                                                                                                    ":shopping_trash:",
                                                                                                    ":shopping_trumpet:",
                                                                                                    ":weather_clear:",
                                                                                                    ":weather_clearnight:",
                                                                                                    ":weather_cloudynight:",
                                                                                                    ":weather_cloudywindy02:",
                                                                                                    ":weather_cloundysnow:",
                                                                                                    ":weather_flurries:",
                                                                                                    ":weather_freezing:",
                                                                                                    ":weather_freezingsnow:",
                                                                                                    ":weather_frost:",
                                                                                                    ":weather_hazy:",
                                                                                                    ":weather_hazyfreezing:",
                                                                                                    ":weather_hot01:",
                                                                                                    ":weather_hot02:",
                                                                                                    ":weather_partlycloudy:",
                                                                                                    ":weather_partysunnyrain:",
                                                                                                    ":weather_rain01:",
                                                                                                    ":weather_rain02:",
                                                                                                    ":weather_rainbow:",
                                                                                                    ":weather_snow01:",
                                                                                                    ":weather_thunderstorms01:",
                                                                                                    ":weather_thunderstorms02:",
                                                                                                    ":weather_windy:"};


    /**
     * Pattern.quote makes the whole key match literally, so colons and underscores carry no regex
     * meaning. Pattern does not override equals, so this map is only iterated, never looked up by
     * key.
     */
    private static void addPattern(Map<Pattern, Integer> map, String smile, int resource) {
        map.put(Pattern.compile(Pattern.quote(smile)), resource);
    }

    static {
        // Each key added here must also appear in emoticonStringArray and in emoticonMaps. A key
        // present in the array but missing from emoticonMaps makes getEmoticonResourceAtIndex fail
        // when it unboxes a null.
        addPattern(emoticons, ":emotion_anger:", R.drawable.emotion_anger);
        addPattern(emoticons, ":emotion_burn:", R.drawable.emotion_burn);
        addPattern(emoticons, ":emotion_confused:", R.drawable.emotion_confused);
        addPattern(emoticons, ":emotion_cool:", R.drawable.emotion_cool);
        addPattern(emoticons, ":emotion_cry:", R.drawable.emotion_cry);
        addPattern(emoticons, ":emotion_fire:", R.drawable.emotion_fire);
        addPattern(emoticons, ":emotion_grimace:", R.drawable.emotion_grimace);
        addPattern(emoticons, ":emotion_love:", R.drawable.emotion_love);
        addPattern(emoticons, ":emotion_miao:", R.drawable.emotion_miao);
        addPattern(emoticons, ":emotion_prettiness:", R.drawable.emotion_prettiness);
        addPattern(emoticons, ":emotion_question:", R.drawable.emotion_question);
        addPattern(emoticons, ":emotion_shout:", R.drawable.emotion_shout);
        addPattern(emoticons, ":emotion_slobber:", R.drawable.emotion_slobber);
        addPattern(emoticons, ":emotion_smile:", R.drawable.emotion_smile);
        addPattern(emoticons, ":emotion_spook:", R.drawable.emotion_spook);
        addPattern(emoticons, ":emotion_startle:", R.drawable.emotion_startle);
        addPattern(emoticons, ":emotion_surprise:", R.drawable.emotion_surprise);
        addPattern(emoticons, ":emotion_sweat:", R.drawable.emotion_sweat);
        addPattern(emoticons, ":emotion_thirst:", R.drawable.emotion_thirst);
        addPattern(emoticons, ":emotion_vomit:", R.drawable.emotion_vomit);
        addPattern(emoticons, ":etc_academic_hat:", R.drawable.etc_academic_hat);
        addPattern(emoticons, ":etc_calender:", R.drawable.etc_calender);
        addPattern(emoticons, ":etc_camera:", R.drawable.etc_camera);
        addPattern(emoticons, ":etc_carton:", R.drawable.etc_carton);
        addPattern(emoticons, ":etc_gift:", R.drawable.etc_gift);
        addPattern(emoticons, ":etc_globe:", R.drawable.etc_globe);
        addPattern(emoticons, ":etc_guitar:", R.drawable.etc_guitar);
        addPattern(emoticons, ":etc_hat_and_magic_wand:", R.drawable.etc_hat_and_magic_wand);
        addPattern(emoticons, ":etc_home:", R.drawable.etc_home);
        addPattern(emoticons, ":etc_mail:", R.drawable.etc_mail);
        addPattern(emoticons, ":etc_medal_bronze:", R.drawable.etc_medal_bronze);
        addPattern(emoticons, ":etc_mic:", R.drawable.etc_mic);
        addPattern(emoticons, ":etc_padlock:", R.drawable.etc_padlock);
        addPattern(emoticons, ":etc_photos:", R.drawable.etc_photos);
        addPattern(emoticons, ":etc_printer:", R.drawable.etc_printer);
        addPattern(emoticons, ":etc_safe:", R.drawable.etc_safe);
        addPattern(emoticons, ":etc_tools:", R.drawable.etc_tools);
        addPattern(emoticons, ":etc_trash:", R.drawable.etc_trash);
        addPattern(emoticons, ":food_cake:", R.drawable.food_cake);
        addPattern(emoticons, ":food_cake_piece:", R.drawable.food_cake_piece);
        addPattern(emoticons, ":food_cheese:", R.drawable.food_cheese);
        addPattern(emoticons, ":food_chicken:", R.drawable.food_chicken);
        addPattern(emoticons, ":food_donut:", R.drawable.food_donut);
        addPattern(emoticons, ":food_hotdog:", R.drawable.food_hotdog);
        addPattern(emoticons, ":food_icecream:", R.drawable.food_icecream);
        addPattern(emoticons, ":food_muffin:", R.drawable.food_muffin);
        addPattern(emoticons, ":food_rice:", R.drawable.food_rice);
        addPattern(emoticons, ":food_soup:", R.drawable.food_soup);
        addPattern(emoticons, ":food_wine:", R.drawable.food_wine);
        addPattern(emoticons, ":shopping_balloon:", R.drawable.shopping_balloon);
        addPattern(emoticons, ":shopping_cap:", R.drawable.shopping_cap);
        addPattern(emoticons, ":shopping_cover:", R.drawable.shopping_cover);
        addPattern(emoticons, ":shopping_firecracker:", R.drawable.shopping_firecracker);
        addPattern(emoticons, ":shopping_open:", R.drawable.shopping_open);
        addPattern(emoticons, ":shopping_present:", R.drawable.shopping_present);
        addPattern(emoticons, ":shopping_sale:", R.drawable.shopping_sale);
        addPattern(emoticons, ":shopping_stick:", R.drawable.shopping_stick);
        addPattern(emoticons, ":shopping_trash:", R.drawable.shopping_trash);
        addPattern(emoticons, ":shopping_trumpet:", R.drawable.shopping_trumpet);
        addPattern(emoticons, ":weather_clear:", R.drawable.weather_clear);
        addPattern(emoticons, ":weather_clearnight:", R.drawable.weather_clearnight);
        addPattern(emoticons, ":weather_cloudynight:", R.drawable.weather_cloudynight);
        addPattern(emoticons, ":weather_cloudywindy02:", R.drawable.weather_cloudywindy02);
        addPattern(emoticons, ":weather_cloundysnow:", R.drawable.weather_cloundysnow);
        addPattern(emoticons, ":weather_flurries:", R.drawable.weather_flurries);
        addPattern(emoticons, ":weather_freezing:", R.drawable.weather_freezing);
        addPattern(emoticons, ":weather_freezingsnow:", R.drawable.weather_freezingsnow);
        addPattern(emoticons, ":weather_frost:", R.drawable.weather_frost);
        addPattern(emoticons, ":weather_hazy:", R.drawable.weather_hazy);
        addPattern(emoticons, ":weather_hazyfreezing:", R.drawable.weather_hazyfreezing);
        addPattern(emoticons, ":weather_hot01:", R.drawable.weather_hot01);
        addPattern(emoticons, ":weather_hot02:", R.drawable.weather_hot02);
        addPattern(emoticons, ":weather_partlycloudy:", R.drawable.weather_partlycloudy);
        addPattern(emoticons, ":weather_partysunnyrain:", R.drawable.weather_partysunnyrain);
        addPattern(emoticons, ":weather_rain01:", R.drawable.weather_rain01);
        addPattern(emoticons, ":weather_rain02:", R.drawable.weather_rain02);
        addPattern(emoticons, ":weather_rainbow:", R.drawable.weather_rainbow);
        addPattern(emoticons, ":weather_snow01:", R.drawable.weather_snow01);
        addPattern(emoticons, ":weather_thunderstorms01:", R.drawable.weather_thunderstorms01);
        addPattern(emoticons, ":weather_thunderstorms02:", R.drawable.weather_thunderstorms02);
        addPattern(emoticons, ":weather_windy:", R.drawable.weather_windy);

        // Keyed by the exact key string, so an index lookup runs from array index to key to
        // drawable id without any regex.
        emoticonMaps.put(":emotion_anger:", R.drawable.emotion_anger);
        emoticonMaps.put(":emotion_burn:", R.drawable.emotion_burn);
        emoticonMaps.put(":emotion_confused:", R.drawable.emotion_confused);
        emoticonMaps.put(":emotion_cool:", R.drawable.emotion_cool);
        emoticonMaps.put(":emotion_cry:", R.drawable.emotion_cry);
        emoticonMaps.put(":emotion_fire:", R.drawable.emotion_fire);
        emoticonMaps.put(":emotion_grimace:", R.drawable.emotion_grimace);
        emoticonMaps.put(":emotion_love:", R.drawable.emotion_love);
        emoticonMaps.put(":emotion_miao:", R.drawable.emotion_miao);
        emoticonMaps.put(":emotion_prettiness:", R.drawable.emotion_prettiness);
        emoticonMaps.put(":emotion_question:", R.drawable.emotion_question);
        emoticonMaps.put(":emotion_shout:", R.drawable.emotion_shout);
        emoticonMaps.put(":emotion_slobber:", R.drawable.emotion_slobber);
        emoticonMaps.put(":emotion_smile:", R.drawable.emotion_smile);
        emoticonMaps.put(":emotion_spook:", R.drawable.emotion_spook);
        emoticonMaps.put(":emotion_startle:", R.drawable.emotion_startle);
        emoticonMaps.put(":emotion_surprise:", R.drawable.emotion_surprise);
        emoticonMaps.put(":emotion_sweat:", R.drawable.emotion_sweat);
        emoticonMaps.put(":emotion_thirst:", R.drawable.emotion_thirst);
        emoticonMaps.put(":emotion_vomit:", R.drawable.emotion_vomit);
        emoticonMaps.put(":etc_academic_hat:", R.drawable.etc_academic_hat);
        emoticonMaps.put(":etc_calender:", R.drawable.etc_calender);
        emoticonMaps.put(":etc_camera:", R.drawable.etc_camera);
        emoticonMaps.put(":etc_carton:", R.drawable.etc_carton);
        emoticonMaps.put(":etc_gift:", R.drawable.etc_gift);
        emoticonMaps.put(":etc_globe:", R.drawable.etc_globe);
        emoticonMaps.put(":etc_guitar:", R.drawable.etc_guitar);
        emoticonMaps.put(":etc_hat_and_magic_wand:", R.drawable.etc_hat_and_magic_wand);
        emoticonMaps.put(":etc_home:", R.drawable.etc_home);
        emoticonMaps.put(":etc_mail:", R.drawable.etc_mail);
        emoticonMaps.put(":etc_medal_bronze:", R.drawable.etc_medal_bronze);
        emoticonMaps.put(":etc_mic:", R.drawable.etc_mic);
        emoticonMaps.put(":etc_padlock:", R.drawable.etc_padlock);
        emoticonMaps.put(":etc_photos:", R.drawable.etc_photos);
        emoticonMaps.put(":etc_printer:", R.drawable.etc_printer);
        emoticonMaps.put(":etc_safe:", R.drawable.etc_safe);
        emoticonMaps.put(":etc_tools:", R.drawable.etc_tools);
        emoticonMaps.put(":etc_trash:", R.drawable.etc_trash);
        emoticonMaps.put(":food_cake:", R.drawable.food_cake);
        emoticonMaps.put(":food_cake_piece:", R.drawable.food_cake_piece);
        emoticonMaps.put(":food_cheese:", R.drawable.food_cheese);
        emoticonMaps.put(":food_chicken:", R.drawable.food_chicken);
        emoticonMaps.put(":food_donut:", R.drawable.food_donut);
        emoticonMaps.put(":food_hotdog:", R.drawable.food_hotdog);
        emoticonMaps.put(":food_icecream:", R.drawable.food_icecream);
        emoticonMaps.put(":food_muffin:", R.drawable.food_muffin);
        emoticonMaps.put(":food_rice:", R.drawable.food_rice);
        emoticonMaps.put(":food_soup:", R.drawable.food_soup);
        emoticonMaps.put(":food_wine:", R.drawable.food_wine);
        emoticonMaps.put(":shopping_balloon:", R.drawable.shopping_balloon);
        emoticonMaps.put(":shopping_cap:", R.drawable.shopping_cap);
        emoticonMaps.put(":shopping_cover:", R.drawable.shopping_cover);
        emoticonMaps.put(":shopping_firecracker:", R.drawable.shopping_firecracker);
        emoticonMaps.put(":shopping_open:", R.drawable.shopping_open);
        emoticonMaps.put(":shopping_present:", R.drawable.shopping_present);
        emoticonMaps.put(":shopping_sale:", R.drawable.shopping_sale);
        emoticonMaps.put(":shopping_stick:", R.drawable.shopping_stick);
        emoticonMaps.put(":shopping_trash:", R.drawable.shopping_trash);
        emoticonMaps.put(":shopping_trumpet:", R.drawable.shopping_trumpet);
        emoticonMaps.put(":weather_clear:", R.drawable.weather_clear);
        emoticonMaps.put(":weather_clearnight:", R.drawable.weather_clearnight);
        emoticonMaps.put(":weather_cloudynight:", R.drawable.weather_cloudynight);
        emoticonMaps.put(":weather_cloudywindy02:", R.drawable.weather_cloudywindy02);
        emoticonMaps.put(":weather_cloundysnow:", R.drawable.weather_cloundysnow);
        emoticonMaps.put(":weather_flurries:", R.drawable.weather_flurries);
        emoticonMaps.put(":weather_freezing:", R.drawable.weather_freezing);
        emoticonMaps.put(":weather_freezingsnow:", R.drawable.weather_freezingsnow);
        emoticonMaps.put(":weather_frost:", R.drawable.weather_frost);
        emoticonMaps.put(":weather_hazy:", R.drawable.weather_hazy);
        emoticonMaps.put(":weather_hazyfreezing:", R.drawable.weather_hazyfreezing);
        emoticonMaps.put(":weather_hot01:", R.drawable.weather_hot01);
        emoticonMaps.put(":weather_hot02:", R.drawable.weather_hot02);
        emoticonMaps.put(":weather_partlycloudy:", R.drawable.weather_partlycloudy);
        emoticonMaps.put(":weather_partysunnyrain:", R.drawable.weather_partysunnyrain);
        emoticonMaps.put(":weather_rain01:", R.drawable.weather_rain01);
        emoticonMaps.put(":weather_rain02:", R.drawable.weather_rain02);
        emoticonMaps.put(":weather_rainbow:", R.drawable.weather_rainbow);
        emoticonMaps.put(":weather_snow01:", R.drawable.weather_snow01);
        emoticonMaps.put(":weather_thunderstorms01:", R.drawable.weather_thunderstorms01);
        emoticonMaps.put(":weather_thunderstorms02:", R.drawable.weather_thunderstorms02);
        emoticonMaps.put(":weather_windy:", R.drawable.weather_windy);
        
    }
    
    /**
     * Adds the smileys to the specified Spannable object.
     * 
     * @param context - Context
     * @param spannable - Spannable
     * @return Spannable
     */
    public static <T extends Spannable> T replaceEmoticon(Context context, T spannable) {
        // HashMap iteration order is unspecified, so keys are applied in no fixed order. Keys are
        // literal and colon-delimited, so ":food_cake:" never matches inside ":food_cake_piece:".
        for (Map.Entry<Pattern, Integer> entry : emoticons.entrySet()) {
            Matcher matcher = entry.getKey().matcher(spannable);
            // Every occurrence of the key is handled, not just the first one.
            while (matcher.find()) {
                boolean set = true;
                // getSpans returns image spans that intersect the match. A span lying wholly
                // inside the match is removed so it can be replaced; a span reaching past either
                // edge leaves this match untouched. Running the method twice on the same text
                // therefore swaps each image for a fresh one instead of stacking them.
                for (ImageSpan span : spannable.getSpans(matcher.start(),
                        matcher.end(), ImageSpan.class)) {
                    if (spannable.getSpanStart(span) >= matcher.start()
                            && spannable.getSpanEnd(span) <= matcher.end()) {
                        spannable.removeSpan(span);
                    } else {
                        set = false;
                        break;
                    }
                }

                if (set) {
                    // A new Drawable is loaded for each match, so image spans never share bounds.
                    Drawable mDrawable = context.getResources().getDrawable(entry.getValue()); 
                    // The image is a 20dp square; at density 2.0 that is 40 by 40 pixels.
                    mDrawable.setBounds(0, 0, convertDip2Pixels(context, 20), convertDip2Pixels(context, 20));
                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed right at either edge outside the
                    // image. ALIGN_BOTTOM lines the image up with the bottom of the line.
                    spannable.setSpan(new ImageSpan(mDrawable,
                            ImageSpan.ALIGN_BOTTOM), matcher.start(),
                            matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }

        // The same object that was passed in is returned, changed in place, with its concrete type
        // kept.
        return spannable;
    }

    /**
     * 이모티콘을 string 으로 바꿔준다.
     */
    public static String replaceEmoticonToString(String pSource) {

        // pSource must not be null, because indexOf is called on it for every key.
        for (int i = 0; i < emoticonStringArray.length; i++) {

            // The indexOf test skips the regex replacement for keys that do not occur in the text.
            if (pSource.indexOf(emoticonStringArray[i]) > -1) {
                // Stripping the colons leaves a bare name, so ":etc_gift:" becomes "etc_gift". The
                // names contain only letters, digits and underscores, so no other regex character
                // needs escaping when the pattern is rebuilt below.
                String emotionstring = emoticonStringArray[i].replaceAll("\\:", "");
                emotionstring = emotionstring.replaceAll("\\:", "");

                // Every occurrence is replaced: "hi :etc_gift: :etc_gift:" becomes "hi (이모티콘)
                // (이모티콘)".
                pSource = pSource.replaceAll("\\:"+emotionstring+"\\:", "(이모티콘)");
            }
        }

        return pSource;
    }

    /**
     * 이모티콘 카운트를 리턴한다.
     */
    public static int getEmoticonCount(String pEmoticonType) {
        // The type argument does not affect the result. The value is the number of addPattern
        // calls, 81, because Pattern keys are compared by identity and none of them collide.
        return emoticons.size();
    }

    /**
     * 특정 이모티콘의 R.drawable.이모티콘 가져오기.
     */
    public static int getEmoticonResourceAtIndex(int pNum, String pEmoticonType) {

        // pNum must be in 0..80, or the array access throws ArrayIndexOutOfBoundsException. The
        // type argument has no effect. For example, pNum 0 gives ":emotion_anger:", which maps to
        // R.drawable.emotion_anger.
        return emoticonMaps.get(emoticonStringArray[pNum]);

    }

    /**
     * 특정 이모티콘의 특수문자 가져오기.
     */
    public static String getEmoticonStringAtIndex(int pNum, String pEmoticonType) {
        
        // Same index range as getEmoticonResourceAtIndex; the type argument has no effect.
        return emoticonStringArray[pNum];
    }
    


    /**
     * Converts dip to pixels
     * 
     * @param context
     *            - Context
     * @param dip
     *            - Dimension in dip
     * @return int Dimension in pixels
     */
    private static int convertDip2Pixels(Context context, int dip) {
        // applyDimension scales by screen density and returns a float, and the cast truncates it:
        // 20dp at density 2.625 is 52.5, which becomes 52 pixels.
        int pixel = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources()
                        .getDisplayMetrics());
        return pixel;
    }

    /**
     * 원본에 포함된 이모티콘 중 pEmoticon 을 포함하는 것이 있는지 확인한다.
     */
    public static boolean getExistsEmoticonCheck(String pTag, String pEmoticon){

        // Stays false when pTag holds no known key, even if pEmoticon itself appears in pTag as
        // plain text.
        boolean result = false;


        // Collects, in array order, each key found in pTag. Each key is checked only once, so
        // there are no duplicates.
        List<String> strResuestBody = new ArrayList<String>();

        /**
         * 원본에 이모티콘이 포함되어있는지 체크
         */
        for (int i = 0; i < emoticonStringArray.length; i++) {
            // pTag must not be null. ":food_cake:" is not found inside ":food_cake_piece:" because
            // the colon must follow "cake" directly.
            if (pTag.indexOf(emoticonStringArray[i]) >= 0) {
                strResuestBody.add(emoticonStringArray[i]);
            }
        }



        /**
         * 찾은 이모티콘 중 pEmoticon 을 포함하는 것이 있는지 확인한다.
         */
        for (int i = 0; i < strResuestBody.size(); i++) {
            // This is a substring test on the key, not an equality test. For pTag "hi
            // :food_cake_piece:" and pEmoticon "cake" it returns true. An empty pEmoticon also
            // matches whenever any key was found.
            if (strResuestBody.get(i).indexOf(pEmoticon) >= 0) {
                result = true;
                break;
            }
        }

        return result;
    }


}
