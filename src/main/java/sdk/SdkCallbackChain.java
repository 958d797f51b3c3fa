package sdk;

/** A chain of SDK callbacks that goes on to its next step. */
public interface SdkCallbackChain {

    void proceed();
}
