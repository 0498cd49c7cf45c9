/*
 * Carries one call to a ServiceClient, chosen by type: 0 reconnects, 1 sends Dma consent settings,
 * and any other value sends storage consent settings. Both send paths build a record and hand it
 * to the client's service, then let the client run its after-send step. They write to the error
 * log instead when the service is absent or the call fails.
 */
package app.measurement;

import android.os.RemoteException;

public final class ConsentSyncRunnable implements Runnable
{
    public final int type;
    public final ServiceClient owner;

    public ConsentSyncRunnable(final ServiceClient owner, final int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                this.owner.reconnect();
                break;
            }
            default: {
                final ServiceClient owner = this.owner;
                final MeasurementService service = owner.service;
                final AppController controller = (AppController) owner.host;
                // service is read once into a local, so a null here means nothing is sent and
                // afterSend is not called.
                if (service == null) {
                    final Logger2 logger = controller.logger;
                    AppController.checkLogger(logger);
                    logger.errorLog.log("Failed to send storage consent settings to service");
                    break;
                }
                // afterSend runs only when the remote call returns. A RemoteException is logged
                // and skips it, while any other exception propagates to the thread running this
                // task.
                try {
                    service.sendStorageConsent(owner.buildRecord(false));
                    owner.afterSend();
                }
                catch (RemoteException ex) {
                    final Logger2 errorLogger = controller.logger;
                    AppController.checkLogger(errorLogger);
                    errorLogger.errorLog.logValue(ex, "Failed to send storage consent settings to the service");
                }
                break;
            }
            case 1: {
                final ServiceClient client = this.owner;
                final MeasurementService service = client.service;
                final AppController controller = (AppController) client.host;
                if (service == null) {
                    final Logger2 logger = controller.logger;
                    AppController.checkLogger(logger);
                    logger.errorLog.log("Failed to send Dma consent settings to service");
                    break;
                }
                try {
                    service.sendDmaConsent(client.buildRecord(false));
                    client.afterSend();
                }
                catch (RemoteException ex) {
                    final Logger2 errorLogger = controller.logger;
                    AppController.checkLogger(errorLogger);
                    errorLogger.errorLog.logValue(ex, "Failed to send Dma consent settings to the service");
                }
                break;
            }
        }
    }
}
