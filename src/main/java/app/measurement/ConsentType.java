/*
 * Groups consent signals: STORAGE covers ad storage and analytics storage, and DMA covers ad user
 * data.
 */
package app.measurement;

public enum ConsentType {
    STORAGE(ConsentSignal.AD_STORAGE, ConsentSignal.ANALYTICS_STORAGE),
    DMA(ConsentSignal.AD_USER_DATA);

    ConsentType(ConsentSignal... signals) {
        this.consentTypes = signals;
    }

    public final ConsentSignal[] consentTypes;
}
