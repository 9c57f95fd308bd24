/*
 * Opens a social-network entry for a domain object. The mapper turns the object into a
 * SocialFeatureDTO, whose id is appended to both an app scheme and a web base URL. Both strings
 * are handed to the view's openAppOrUrl. The analytics event name is only stored and returned.
 */
package com.sylerio.guacamole.utils;

import com.global.guacamole.data.services.SocialFeatureDTO;
import com.global.guacamole.types.Mapper;
import com.sylerio.guacamole.live.views.ISocialView;

public class SocialNetworkUrlLauncher<T> {

  private final String mBaseUrl;
  private final String mAppScheme;
  private final Mapper<T, SocialFeatureDTO> mMapper;
  private final String mAnalyticsEventName;
  private final ISocialView mView;

  public SocialNetworkUrlLauncher(ISocialView view,
                                  String baseUrl,
                                  String appScheme,
                                  Mapper<T, SocialFeatureDTO> mapper,
                                  String analyticsEventName) {
    mBaseUrl = baseUrl;
    mAppScheme = appScheme;
    mMapper = mapper;
    mAnalyticsEventName = analyticsEventName;
    mView = view;
  }

  public void launch(T object) {
    mView.openAppOrUrl(mAppScheme + mMapper.map(object).getId(), mBaseUrl + mMapper.map(object).getId());
  }

  public String getAnalyticsEventName() {
    return mAnalyticsEventName;
  }
}
