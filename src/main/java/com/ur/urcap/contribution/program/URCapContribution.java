/*
 * Adapts a URCap's ProgramNodeContribution backend and its ProgramNodeFactory to the program
 * tree's contribution interface. Structural queries and ids go to the factory. Title, definedness,
 * view open/close and script generation go to the backend, which may be null. RuntimeExceptions
 * from the backend are caught, logged and shown or recorded instead of propagating, except in
 * script generation, which rethrows them. getTreeTitle and isUndefined also use MisbehavingMethods
 * to stop calling a failing backend for five seconds. openView and closeView keep a last-state
 * field so the backend sees alternating open and close calls, and denyCloseOpenViewOnce vetoes the
 * next pair.
 */
package com.ur.urcap.contribution.program;

import com.ur.polyscope.program.nodes.ProgramNodeType;
import com.ur.polyscope.program.undoredo.DenyProgramChanges;
import com.ur.polyscope.scriptwriter.ChildrenScriptWriter;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.polyscope.scriptwriter.urcap.URCapScriptWriter;
import com.ur.polyscope.urcaps.URCapErrorHandler;
import com.ur.polyscope.urcaps.URCapErrorPanel;
import com.ur.polyscope.urcaps.device.Resolvable;
import com.ur.polyscope.urcaps.extensions.programnodecontribution.ExtendedContribution;
import com.ur.polyscope.urcaps.nodeservices.ProxiedService;
import com.ur.urcap.api.contribution.ProgramNodeContribution;
import com.ur.urcap.api.domain.device.Device;
import com.ur.urcap.api.domain.feature.Feature;
import com.ur.urcap.api.domain.tcp.TCP;
import com.ur.urcap.api.domain.variable.FeatureVariable;
import com.ur.urcap.api.domain.variable.ValuePersistedVariable;
import com.ur.urcap.contribution.ExceptionHandling;
import com.ur.urcap.domain.variable.VariableFactoryImpl;
import com.ur.urcap.exception.MisbehavingMethods;
import com.ur.util.Optional;
import com.ur.util.logging.Log;

import gui.polyscope.contribution.Contribution;
import gui.polyscope.contribution.TypedProgramNodeModel;
import gui.program.ContributableProgramNode;
import gui.program.UITitleContributor;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.swing.JComponent;

public class URCapContribution extends BaseProgramContribution implements UITitleContributor, NodeFactoryProvider {

	private final ProgramNodeFactory nodeFactory;
	private final ProgramNodeContribution nodeBackend;

	private final ExceptionHandling exceptionHandling;
	private final URCapErrorHandler urCapErrorHandler;
	private final MisbehavingMethods misbehavingMethods;
	/**
	 * allowOpen and allowClose are one-shot vetoes that denyCloseOpenViewOnce clears and that
	 * openView and closeView restore in their finally blocks; lastViewState starts at CLOSE, so
	 * the first call to reach the backend is an open.
	 */
	private boolean allowOpen = true;
    private boolean allowClose = true;
    private ViewState lastViewState = ViewState.CLOSE;

    private enum ViewState {
        OPEN, CLOSE
    }

    public URCapContribution(ProgramNodeFactory nodeFactory, ProgramNodeContribution nodeBackend,
			TypedProgramNodeModel dictionary, VariableFactoryImpl variableFactory,
			ExceptionHandling exceptionHandling, MisbehavingMethods misbehavingMethods) {
		super(variableFactory);

		this.nodeFactory = nodeFactory;
		this.nodeBackend = nodeBackend;
		this.model = dictionary;
		this.exceptionHandling = exceptionHandling;
		this.misbehavingMethods = misbehavingMethods;
		this.urCapErrorHandler = exceptionHandling.getUrCapErrorHandler();
	}

	@Override
	public void setProgramNodeModel(TypedProgramNodeModel model) {
		// Unused
	}

	@Override
	public void setId(String id) {
		// Unused
	}

	@Override
	public void setNode(ContributableProgramNode node) {
		// Unused
	}

	@Override
	public boolean isChildrenAllowed() {
		// Backends that implement ProgramNodeType decide this themselves; all others fall back to
		// the factory's value.
		if (nodeBackend instanceof ProgramNodeType) {
			return ((ProgramNodeType) nodeBackend).isChildrenAllowed();
		}
		return nodeFactory.isChildrenAllowed();
	}

	@Override
	public boolean isPlaceHolderRequired() {
		if (nodeBackend instanceof ProgramNodeType) {
			return ((ProgramNodeType) nodeBackend).isPlaceHolderRequired();
		}
		return nodeFactory.isPlaceHolderRequired();
	}

	@Override
	public String getId() {
		return nodeFactory.getId();
	}

    @Override
	public String getBundleAttribute(String name) {
    	return nodeFactory.getBundleAttribute(name);
    }
    
    @Override
    public String getTitle() {
        return nodeFactory.getTitle();
    }

	@Override
	public String getTreeTitle() {
		// The key is the factory id plus the method name. While it is marked, an empty title is
		// returned without calling the backend, so a failing getTitle is not called and reported
		// on every refresh during the five seconds after a failure.
		if (misbehavingMethods != null && misbehavingMethods.isMisbehaving(nodeFactory.getId() + "getTreeTitle")) {
			return "";
		}

		try {
			return doGetTitle();
		} catch (RuntimeException e) {
			if (misbehavingMethods != null) {
				misbehavingMethods.markThisAsMisbehaving(nodeFactory.getId() + "getTreeTitle", 5, TimeUnit.SECONDS);
			}
			Log.error("Error getting tree title", e);
			// Index 1 of the stack trace is the frame of getTreeTitle itself, passed as the point
			// where the URCap was called.
			exceptionHandling.showURCapExceptionDialog(e, Thread.currentThread().getStackTrace()[1], getBackendClass());
			return "";
		}
	}
	
    @DenyProgramChanges
    private String doGetTitle() {
    	// With no backend the tree shows an empty title.
    	if(nodeBackend == null) return "";
    	return nodeBackend.getTitle();
    }
    
    @Override
	public Class getBackendClass() {
    	// For a proxied backend the proxied service class is reported instead of the proxy's
    	// class; with no backend this class is used, so error metadata never gets a null class.
    	if (nodeBackend instanceof ProxiedService) {
    		return ((ProxiedService) nodeBackend).getProxiedService(); 
    	} else {
    		return nodeBackend != null ? nodeBackend.getClass() : this.getClass();
    	}
    }

	public JComponent getView() {
		// No view is cached here; each call goes through the factory's JComponent provider.
		return nodeFactory.getJComponentProvider().get();
	}

	@Override
	public JComponent getErrorView() {
		URCapErrorPanel urCapErrorPanel = urCapErrorHandler.getErrorPanel();
		urCapErrorPanel.setMetadataFromClass(getBackendClass());
		return urCapErrorPanel;
	}

    @Override
    public boolean openView() {
	    try {
            if (isOpenViewAllowed()) {
                // The state is set before the backend call, so if the backend throws, the state is
                // still OPEN and the next closeView still reaches the backend.
                lastViewState = ViewState.OPEN;
                if (nodeBackend != null) {
                    nodeBackend.openView();
                }
            }
	    } catch (RuntimeException e) {
	        Log.error("Error opening URCap view", e);
			// Unlike closeView, a failure here goes to the error handler and the flight report,
			// and no dialog is shown.
			urCapErrorHandler.handle(e);
            exceptionHandling.recordURCapExceptionInFlightReport(e,Thread.currentThread().getStackTrace()[1], getBackendClass());
            return false;
        } finally {
            // Lifts any veto after each call, so denyCloseOpenViewOnce blocks only one openView.
            allowOpenView();
        }
        return true;
    }

    private boolean isOpenViewAllowed() {
        if(allowOpen && lastViewState == ViewState.CLOSE) {
            return true;
        }
        return false;
    }

    private void allowOpenView() {
        allowOpen = true;
    }

	@Override
	public void closeView() {
        try {
            if (isCloseViewAllowed()) {
                lastViewState = ViewState.CLOSE;
                if (nodeBackend != null) {
                    nodeBackend.closeView();
                }
            }
		} catch (RuntimeException e) {
			Log.error("Error exiting URCap view", e);
            exceptionHandling.showURCapExceptionDialog(e, Thread.currentThread().getStackTrace()[1], getBackendClass());
        } finally {
            allowCloseView();
        }
	}

    private void allowCloseView() {
        allowClose = true;
    }

    private boolean isCloseViewAllowed() {
        // Closing also needs allowOpen, so after denyCloseOpenViewOnce a close stays blocked until
        // an openView call has lifted the open veto, even though this call lifts the close veto.
        if(allowClose && allowOpen && lastViewState == ViewState.OPEN) {
            return true;
        }
        return false;
    }

	/*
	 * <p>Check if the URCap contribution is a valid URCap in its current state, i.e.
	 * there is a backend implementation AND it is not holding any unresolved 
	 * data model entities.</p>
	 */
	@Override
	public boolean isUndefined() {
		// Uses the same five-second MisbehavingMethods pattern as getTreeTitle; while the key is
		// marked, or when a check throws, the node counts as undefined.
		if (misbehavingMethods != null && misbehavingMethods.isMisbehaving(nodeFactory.getId() + "isUndefined")) {
			return true;
		}

		try {
			return doIsUndefined();
		} catch (RuntimeException e) {
			if (misbehavingMethods != null) {
				misbehavingMethods.markThisAsMisbehaving(nodeFactory.getId() + "isUndefined", 5, TimeUnit.SECONDS);
			}
			Log.error("Error in isUndefined method", e);
			exceptionHandling.showURCapExceptionDialog(e, Thread.currentThread().getStackTrace()[1], getBackendClass());
			return true;
		}
	}

    @DenyProgramChanges
    private boolean doIsUndefined() {
    	// Checks run in order: a missing backend, then the backend's own isDefined, then a scan of
    	// the model for entities that cannot be resolved.
    	if(nodeBackend == null)
    		return true;
    	
		if (!nodeBackend.isDefined())
			return true;
		
		if (isHoldingUnresolvedDataModelEntities())
			return true;

		return false;
	}

	private boolean isHoldingUnresolvedDataModelEntities() {
		// Walks each entry of the node's model and stops at the first value that reports it cannot
		// be resolved; values of any other type are ignored, and an empty model counts as
		// resolved.
		Iterator<Map.Entry<String, Object>> iter = model.getTypedIterator();
		while (iter.hasNext()) {
			Map.Entry<String, Object> dm = iter.next();
			Object dmObject = dm.getValue();
			
    		if (dmObject instanceof ValuePersistedVariable) {
                if(!((ValuePersistedVariable)dmObject).isResolvable()) {
                    return true;
                }
    		}
    		else if (dmObject instanceof FeatureVariable) {
                if(!((FeatureVariable)dmObject).isResolvable()) {
                    return true;
                }
    		}
    		else {
    			// A value that is not a variable is tested against Feature, TCP and resolvable
    			// Device in turn, so one that implements several of these is checked by each.
    			if (dmObject instanceof Feature) {
					if(!((Feature)dmObject).isResolvable()) {
						return true;
					}
				}
    			if (dmObject instanceof TCP) {
					if(!((TCP)dmObject).isResolvable()) {
						return true;
					}
				}
				if (dmObject instanceof Device) {
					// Devices (also those provided by 3rd party URCaps) are only checked if they implement Resolvable
					if (dmObject instanceof Resolvable) {
						if(!((Resolvable)dmObject).isResolvable()){
							return true;
						}
					}
    			}
    		}
		}
		
		return false;
	}

	@Override
	public boolean isThirdParty() {
		return nodeFactory.isThirdParty();
	}

	@Override
	public ScriptWriter generateScriptCode(ScriptWriter writer, ChildrenScriptWriter action) {
		try {
			if(nodeBackend != null){
				// The backend writes through a URCapScriptWriter that wraps the given writer and
				// the children action, and the same writer is returned; with no backend nothing is
				// written.
				nodeBackend.generateScript(new URCapScriptWriter(writer, action));
			}
		} catch (RuntimeException e) {
			Log.error("Error generating script code in URCap", e);
			exceptionHandling.showURCapExceptionDialogWithoutFlightReport(e, Thread.currentThread().getStackTrace()[1],
			        getBackendClass());
			// The exception is rethrown after the dialog so that callers of script generation
			// still see the failure, unlike the other backend calls in this class.
			throw new RuntimeException("Error generating script code in URCap", e);
		}

        return writer;
	}

    /**
     * @deprecated Do not use it unless absolutely necessary.
     */
    @Deprecated
	public ProgramNodeContribution getNodeBackend() {
		return nodeBackend;
	}

	@Override
	public boolean isNonUserInsertable() {
		return nodeFactory.isNonUserInsertable();
	}

	@Override
	public void showExceptionDialog(Exception e) {
		// Element 2 of the stack trace is the caller of this method.
		StackTraceElement stackTraceElement = Thread.currentThread().getStackTrace()[2];
		exceptionHandling.showURCapExceptionDialog(e, stackTraceElement, getBackendClass());
	}

	
	@Override
	public TypedProgramNodeModel getProgramNodeModel() {
		return this.model;
	}
	
    @Override
    public Contribution clone() {
        // The copy is a new node built by the factory from a clone of the model; this object is
        // not copied.
        ContributableProgramNode newNode = this.nodeFactory.createNode(model.clone(), true);

        return newNode.getContribution();
    }

    @Override
    public ContributableProgramNode createNodeWithModelCloned() {
        return this.nodeFactory.createNode(this.model.clone(), true);
    }

	@Override
	public ProgramNodeFactory getNodeFactory() {
		return nodeFactory;
	}

	/**
	 * Vetoes the next openView and the next closeView. Each veto is lifted in the finally block of
	 * its method, but closeView also waits for openView to lift the open veto.
	 */
	public void denyCloseOpenViewOnce() {
		allowOpen = false;
		allowClose = false;
	}

	public boolean isContributingTitleComponent() {
		// True only when the factory's service adapter is an HTMLProgramNodeServiceAdapter.
		return nodeFactory.getProgramNodeServiceAdapter() instanceof HTMLProgramNodeServiceAdapter;
	}

    @Override
    public Optional<ExtendedContribution> getExtendedContribution() {
        // A backend that implements ExtendedContribution is returned as such; otherwise the base
        // class decides.
        if (nodeBackend instanceof ExtendedContribution) {
            return Optional.of((ExtendedContribution) nodeBackend);
        } else {
            return super.getExtendedContribution();
        }
    }

    @Override
    public <T> Optional<T> getContributionAs(Class<T> contributionClass) {
        // The unchecked cast is covered by the isAssignableFrom check on the backend's runtime
        // class; with no backend, or a class that does not match, the base class decides.
        if (nodeBackend != null && contributionClass.isAssignableFrom(nodeBackend.getClass())) {
            return Optional.of((T)nodeBackend);
        }
        return super.getContributionAs(contributionClass);
    }
    
	public boolean canPauseOnContribution() {
		// These four capability queries come from the factory's service adapter, not from the
		// backend.
		return nodeFactory.getProgramNodeServiceAdapter().canPauseOnNode();
	}

	public boolean canPauseOnContributionChildNodes() {
		return nodeFactory.getProgramNodeServiceAdapter().canPauseOnChildNodes();
	}

	public boolean canStartFromContribution() {
		return nodeFactory.getProgramNodeServiceAdapter().canStartFromNode();
	}

	public boolean canStartFromContributionChildNode() {
		return nodeFactory.getProgramNodeServiceAdapter().canStartFromChildNode();
	}
}
