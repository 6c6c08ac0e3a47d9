/*
 * Maps names to fixed integer resource identifiers for the biometric prompt, sorted into nested
 * holder classes by resource kind in the nested-class arrangement of an Android R class. No method
 * runs here; callers only read the static fields. Because the fields are static and not final,
 * every reader shares one copy of each value, and code compiled against them reads it at run time
 * rather than inlining it as a constant. The outer class and every holder class expose only a
 * private constructor, so none is ever instantiated from outside.
 */
package com.gigya.android.sdk.biometric;

/**
 * Being final as well, the outer class cannot be subclassed, so the set of holder classes is fixed
 * to those declared below.
 */
public final class BiometricResources {


    private BiometricResources() {
    }

    /**
     * Values in this holder rise by one per field in the order listed, from 2130772025 for the
     * first field to 2130772037 for the thirteenth.
     */
    public static final class anim {
        public static int to_error_interpulator_1 = 2130772025;
        public static int to_error_interpulator_2 = 2130772026;
        public static int to_error_interpulator_3 = 2130772027;
        public static int to_error_interpulator_4 = 2130772028;
        public static int to_error_interpulator_5 = 2130772029;
        public static int to_error_interpulator_6 = 2130772030;
        public static int to_error_interpulator_7 = 2130772031;
        public static int to_original_interpolator_1 = 2130772032;
        public static int to_original_interpolator_2 = 2130772033;
        public static int to_original_interpolator_3 = 2130772034;
        public static int to_original_interpolator_4 = 2130772035;
        public static int to_original_interpolator_5 = 2130772036;
        public static int to_original_interpulator_6 = 2130772037;

        private anim() {
        }
    }

    /**
     * As in the anim holder, these 31 values run consecutively from 2130837540 through 2130837570,
     * so a field's position in the list matches its offset from the first value.
     */
    public static final class animator {
        public static int to_error_error_circle_rotation_animation = 2130837540;
        public static int to_error_error_circle_trim_path_1_animation = 2130837541;
        public static int to_error_error_exclamation_mark_circle_path_animation = 2130837542;
        public static int to_error_error_exclamation_mark_line_path_animation = 2130837543;
        public static int to_error_error_exclamation_mark_line_translation_animation = 2130837544;
        public static int to_error_error_exclamation_mark_rotation_animation = 2130837545;
        public static int to_error_error_overlay_rotation_animation = 2130837546;
        public static int to_error_error_trim_path_1_animation = 2130837547;
        public static int to_error_error_trim_path_2_animation = 2130837548;
        public static int to_error_error_trim_path_3_animation = 2130837549;
        public static int to_error_error_trim_path_4_animation = 2130837550;
        public static int to_error_error_trim_path_5_animation = 2130837551;
        public static int to_error_original_rotation_animation = 2130837552;
        public static int to_error_original_trim_path_1_animation = 2130837553;
        public static int to_error_original_trim_path_2_animation = 2130837554;
        public static int to_error_original_trim_path_3_animation = 2130837555;
        public static int to_error_original_trim_path_4_animation = 2130837556;
        public static int to_error_original_trim_path_5_animation = 2130837557;
        public static int to_original_error_circle_rotation_animation = 2130837558;
        public static int to_original_error_circle_trim_path_1_animation = 2130837559;
        public static int to_original_error_exclamation_mark_circle_path_animation = 2130837560;
        public static int to_original_error_exclamation_mark_circle_translation_animation = 2130837561;
        public static int to_original_error_exclamation_mark_line_path_animation = 2130837562;
        public static int to_original_error_exclamation_mark_line_translation_animation = 2130837563;
        public static int to_original_error_exclamation_mark_rotation_animation = 2130837564;
        public static int to_original_original_rotation_animation = 2130837565;
        public static int to_original_original_trim_path_1_animation = 2130837566;
        public static int to_original_original_trim_path_2_animation = 2130837567;
        public static int to_original_original_trim_path_3_animation = 2130837568;
        public static int to_original_original_trim_path_4_animation = 2130837569;
        public static int to_original_original_trim_path_5_animation = 2130837570;

        private animator() {
        }
    }

    /**
     * The five colour values are consecutive, 2131099701 through 2131099705.
     */
    public static final class color {
        public static int color_blue = 2131099701;
        public static int color_error = 2131099702;
        public static int color_fingerprint = 2131099703;
        public static int color_text_primary = 2131099704;
        public static int color_text_secondary = 2131099705;

        private color() {
        }
    }

    /**
     * Values here do not form one run: the two av_ entries are adjacent at 2131230845 and
     * 2131230846, while the four v_ entries form a separate run starting at 2131231159, so
     * neighbouring fields need not differ by one.
     */
    public static final class drawable {
        public static int av_error_to_fingerprint = 2131230845;
        public static int av_fingerprint_to_error = 2131230846;
        public static int v_error_info = 2131231159;
        public static int v_error_to_fingerprint = 2131231160;
        public static int v_fingerprint = 2131231161;
        public static int v_fingerprint_to_error = 2131231162;

        private drawable() {
        }
    }


    /**
     * These view ids are spread out rather than consecutive; for example, cancel_button is
     * 2131361953 and description_text is 2131362018, which is 65 higher, so no id can be worked
     * out from its neighbour.
     */
    public static final class id {
        public static int cancel_button = 2131361953;
        public static int description_text = 2131362018;
        public static int ind_image = 2131362236;
        public static int ind_text = 2131362237;
        public static int subtitle_text = 2131362534;
        public static int title_text = 2131362694;

        private id() {
        }
    }

    public static final class layout {
        public static int dialog_gigya_biometric_prompt = 2131558454;

        private layout() {
        }
    }

    /**
     * Consecutive runs are broken by gaps: app_name is 2131886227 and bio_cancel is 2131886230,
     * the bio_ entries then run without a break to 2131886244, the er_ entries start at 2131886504
     * and the fp_ entries start at 2131886583.
     */
    public static final class string {
        public static int app_name = 2131886227;
        public static int bio_cancel = 2131886230;
        public static int bio_error_outline_path1 = 2131886231;
        public static int bio_error_outline_path2 = 2131886232;
        public static int bio_error_outline_path3 = 2131886233;
        public static int bio_fingerprint_indicator_image = 2131886234;
        public static int bio_fingerprint_path1 = 2131886235;
        public static int bio_fingerprint_path2 = 2131886236;
        public static int bio_fingerprint_path3 = 2131886237;
        public static int bio_fingerprint_path4 = 2131886238;
        public static int bio_fingerprint_path5 = 2131886239;
        public static int bio_not_recognized = 2131886240;
        public static int bio_prompt_default_description = 2131886241;
        public static int bio_prompt_default_subtitle = 2131886242;
        public static int bio_prompt_default_title = 2131886243;
        public static int bio_touch_sensor = 2131886244;
        public static int er_path1 = 2131886504;
        public static int er_path2 = 2131886505;
        public static int er_path3 = 2131886506;
        public static int fp_path1 = 2131886583;
        public static int fp_path2 = 2131886584;
        public static int fp_path3 = 2131886585;
        public static int fp_path4 = 2131886586;
        public static int fp_path5 = 2131886587;

        private string() {
        }
    }
}
