/*
 * Exposes the SystemAPI and UserInterfaceAPI injected at construction through plain getters,
 * returning the same objects on every call.
 */
package com.ur.urcap.contribution;

import com.ur.urcap.api.contribution.ViewAPIProvider;
import com.ur.urcap.api.domain.SystemAPI;
import com.ur.urcap.api.domain.UserInterfaceAPI;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Marked singleton so an injector honouring javax.inject gives every requester this one instance,
 * and so the same two API objects.
 */
@Singleton
public class ViewAPIProviderImpl implements ViewAPIProvider {
  private final SystemAPI systemAPI;
  private final UserInterfaceAPI userInterfaceAPI;

  @Inject
  public ViewAPIProviderImpl(SystemAPI systemAPI, UserInterfaceAPI userInterfaceAPI) {
    this.systemAPI = systemAPI;
    this.userInterfaceAPI = userInterfaceAPI;
  }

  @Override
  public SystemAPI getSystemAPI() {
    return systemAPI;
  }

  public UserInterfaceAPI getUserInterfaceAPI() {
    return userInterfaceAPI;
  }
}
