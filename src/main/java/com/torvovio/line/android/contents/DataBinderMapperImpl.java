/*
 * Data binding mapper that turns a layout resource ID and its inflated root view into the matching
 * generated binding class. A static SparseIntArray maps the eight known layout IDs to internal
 * constants, getDataBinder switches on that constant, checks the root view's tag against the
 * expected "layout/<name>_0" string and constructs the binding. Layouts it does not know yield
 * null, and collectDependencies adds the base adapters mapper so the data binding library can
 * consult it as well.
 */
package com.torvovio.line.android.contents;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import java.util.ArrayList;
import java.util.List;

import app.databinding.RewardListBinding;
import app.databinding.HeaderCommonBinding;
import app.databinding.ScreenSurveyBinding;
import app.databinding.SurveyBindingImpl;
import app.databinding.RewardSurveyBinding;
import app.databinding.DownloadImageDialogBinding;
import app.databinding.SurveyTermsBinding;
import app.databinding.RewardGroupBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Internal layout constants start at 1 because SparseIntArray.get returns 0 for a missing key,
     * so 0 is left to mean an unknown layout.
     */
    private static final int LAYOUT_DIALOGIMAGEDOWNLOAD = 1;
    private static final int LAYOUT_ITEMREWARDGROUP = 2;
    private static final int LAYOUT_ITEMREWARDLIST = 3;
    private static final int LAYOUT_LAYOUTHEADERCOMMON = 4;
    private static final int LAYOUT_SCREENSURVEY = 5;
    private static final int LAYOUT_SCREENSURVEYFORM = 6;
    private static final int LAYOUT_SCREENSURVEYREWARD = 7;
    private static final int LAYOUT_SCREENSURVEYTERMS = 8;
    /**
     * Sized for the eight entries added in the static block below and read by both getDataBinder
     * overloads.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_image_download, LAYOUT_DIALOGIMAGEDOWNLOAD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_reward_group, LAYOUT_ITEMREWARDGROUP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_reward_list, LAYOUT_ITEMREWARDLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_header_common, LAYOUT_LAYOUTHEADERCOMMON);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.screen_survey, LAYOUT_SCREENSURVEY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.screen_survey_form, LAYOUT_SCREENSURVEYFORM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.screen_survey_reward, LAYOUT_SCREENSURVEYREWARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.screen_survey_terms, LAYOUT_SCREENSURVEYTERMS);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Capacity 1 matches the single dependency added.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Unregistered layout IDs map to 0, skip the if and return null rather than throwing.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A recognised layout requires a tagged root; a missing tag is an error, not a null
            // result.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts only the exact "_0" tag of its own layout, so any other tag throws
            // IllegalArgumentException naming the received tag. Example:
            // R.layout.screen_survey_form maps to 6, and a root tagged
            // "layout/screen_survey_form_0" yields a SurveyBindingImpl.
            switch(localizedLayoutId) {
                case  LAYOUT_DIALOGIMAGEDOWNLOAD: {
                    if ("layout/dialog_image_download_0".equals(tag)) {
                        return new DownloadImageDialogBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_image_download is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMREWARDGROUP: {
                    if ("layout/item_reward_group_0".equals(tag)) {
                        return new RewardGroupBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_reward_group is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMREWARDLIST: {
                    if ("layout/item_reward_list_0".equals(tag)) {
                        return new RewardListBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_reward_list is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTHEADERCOMMON: {
                    if ("layout/layout_header_common_0".equals(tag)) {
                        return new HeaderCommonBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_header_common is invalid. Received: " + tag);
                }
                case  LAYOUT_SCREENSURVEY: {
                    if ("layout/screen_survey_0".equals(tag)) {
                        return new ScreenSurveyBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for screen_survey is invalid. Received: " + tag);
                }
                case  LAYOUT_SCREENSURVEYFORM: {
                    if ("layout/screen_survey_form_0".equals(tag)) {
                        return new SurveyBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for screen_survey_form is invalid. Received: " + tag);
                }
                case  LAYOUT_SCREENSURVEYREWARD: {
                    if ("layout/screen_survey_reward_0".equals(tag)) {
                        return new RewardSurveyBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for screen_survey_reward is invalid. Received: " + tag);
                }
                case  LAYOUT_SCREENSURVEYTERMS: {
                    if ("layout/screen_survey_terms_0".equals(tag)) {
                        return new SurveyTermsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for screen_survey_terms is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for layout IDs missing from the lookup table, since every recognised case
        // returns or throws.
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // An empty array has no root view to read a tag from, so it returns null before any
        // lookup.
        if(views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // For a known layout only the first view's tag is checked; a null tag throws, otherwise
        // the method returns null because no case here builds a multi-root binding.
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }
}
