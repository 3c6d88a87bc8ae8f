/*
 * Holds what a program node contribution configures: a checked display order id, a debugging
 * support model reachable by clients only through a forwarding proxy, and device registration
 * managers looked up per service class and handed out as forwarding action proxies. Every manager
 * proxy handed out is remembered in a set. When configuration ends, switchToIgnore puts the
 * debugging proxy into ignore mode, switches each remembered manager proxy to the outside-scope
 * action, then empties the set. Framework code keeps using the unproxied model through
 * getProgramDebuggingSupportModel.
 */
package com.ur.urcap.contribution.program;

import com.ur.polyscope.urcaps.device.URCapDeviceRegistrationManagerProvider;
import com.ur.polyscope.urcaps.proxy.SwitchableProxy;
import com.ur.polyscope.urcaps.proxy.SwitchableProxyCapable;
import com.ur.polyscope.valueobjects.validation.NotNull;
import com.ur.urcap.api.contribution.ProgramNodeConfiguration;
import com.ur.urcap.api.contribution.program.configuration.debugging.ProgramDebuggingSupport;
import com.ur.urcap.api.domain.device.DeviceRegistrationManager;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Provider;

public class HTMLProgramNodeContributionConfigurationImpl implements ProgramNodeConfiguration, SwitchableProxyCapable {	
	private final URCapDeviceRegistrationManagerProvider deviceRegistrationManagerProvider;
    private final ProgramDebuggingSupportImpl programDebuggingSupport;
	private final ProgramDebuggingSupport programDebuggingSupportProxy;
	private final Class<?> serviceClass;
	private double displayOrderId;
    private DeviceRegistrationOutsideScopeAction deviceRegistrationOutsideScopeAction;
    private Set<DeviceRegistrationManager> deviceRegistrationManagers = new HashSet<DeviceRegistrationManager>();

	HTMLProgramNodeContributionConfigurationImpl(URCapDeviceRegistrationManagerProvider deviceRegistrationManagerProvider, Provider<ProgramDebuggingSupportImpl> debuggingSupportProvider, Class<?> serviceClass, DeviceRegistrationOutsideScopeAction deviceRegistrationOutsideScopeAction) {
		this.deviceRegistrationManagerProvider = deviceRegistrationManagerProvider;
		// The provider is asked only once, so the proxy built below and the model returned by
		// getProgramDebuggingSupportModel wrap the same instance.
		this.programDebuggingSupport = debuggingSupportProvider.get();
		this.serviceClass = serviceClass;
		this.deviceRegistrationOutsideScopeAction = deviceRegistrationOutsideScopeAction;
		this.programDebuggingSupportProxy = SwitchableProxy.createForwardingProxy(programDebuggingSupport);
	}

    @Override
    public void setDisplayOrderId(double displayOrderId) {
        // Only NaN and both infinities are rejected; any finite value, including zero or negatives
        // such as -2.5, is stored.
        if (Double.isNaN(displayOrderId) || Double.isInfinite(displayOrderId)) {
            throw new IllegalArgumentException("Invalid display order id:" + displayOrderId);
        }
        this.displayOrderId = displayOrderId;
    }

	@Override
	public synchronized <T extends DeviceRegistrationManager> T getDeviceRegistrationManager(@NotNull Class<T> registrationManagerClass) {
		// The lookup is keyed by both the requested manager class and this contribution's service
		// class, and the result is cast unchecked to T.
		T deviceRegistrationManager = (T) deviceRegistrationManagerProvider.get(registrationManagerClass, serviceClass);
        T deviceRegistrationManagerProxy = SwitchableProxy.createForwardingActionProxy(deviceRegistrationManager);
        // A new proxy is made and added on every call, so two requests for the same class give two
        // distinct proxies, and switchToIgnore redirects both; synchronized keeps this set
        // consistent with switchToIgnore.
        deviceRegistrationManagers.add(deviceRegistrationManagerProxy);
		return deviceRegistrationManagerProxy;
	}

	@Override
	public ProgramDebuggingSupport getProgramDebuggingSupport() {
		return programDebuggingSupportProxy;
	}

	/**
	 * Package-private access to the real model, which the switch in switchToIgnore does not
	 * affect.
	 */
	ProgramDebuggingSupportImpl getProgramDebuggingSupportModel() {
		return programDebuggingSupport;
	}
	
	public double getDisplayOrderId(){
		return displayOrderId;
	}

    /**
     * Prevents changes to the program API after client code has had it's grubby fingers on it.
     */
    public synchronized void switchToIgnore() {
        SwitchableProxy.switchToIgnore((SwitchableProxyCapable) programDebuggingSupportProxy);
        for (DeviceRegistrationManager deviceRegistrationManager : deviceRegistrationManagers) {
            SwitchableProxy.switchToAction(deviceRegistrationManager, deviceRegistrationOutsideScopeAction);
        }
        // Once cleared, managers requested later are tracked afresh, while proxies already
        // switched keep the outside-scope action.
        deviceRegistrationManagers.clear();
    }
}
