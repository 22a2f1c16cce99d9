/*
 * Generic two-argument publish action: it stores a payload, a second value named reason and a
 * selector, and when applied to a subscriber casts all three to the types the selected publisher
 * method expects. Selectors 0 to 19 cover error reports for many features as well as connection
 * state and errors, device information, device motion results and states, and gesture
 * configuration; any other value delegates to the core Publisher. Because both values are held as
 * Object, a wrong pairing shows up only as a ClassCastException when the action runs, not when it
 * is built.
 */
package com.qualcomm.qti.gaiaclient.core.publications.qtil.publishers;

import com.qualcomm.qti.gaiaclient.core.bluetooth.data.BluetoothStatus;
import com.qualcomm.qti.gaiaclient.core.bluetooth.data.ConnectionState;
import com.qualcomm.qti.gaiaclient.core.bluetooth.data.Link;
import com.qualcomm.qti.gaiaclient.core.data.ACInfo;
import com.qualcomm.qti.gaiaclient.core.data.ANCInfo;
import com.qualcomm.qti.gaiaclient.core.data.DebugInfo;
import com.qualcomm.qti.gaiaclient.core.data.DeviceInfo;
import com.qualcomm.qti.gaiaclient.core.data.EarbudInfo;
import com.qualcomm.qti.gaiaclient.core.data.FitInfo;
import com.qualcomm.qti.gaiaclient.core.data.GestureConfigurationInfo;
import com.qualcomm.qti.gaiaclient.core.data.HandsetServiceInfo;
import com.qualcomm.qti.gaiaclient.core.data.MusicProcessingInfo;
import com.qualcomm.qti.gaiaclient.core.data.Reason;
import com.qualcomm.qti.gaiaclient.core.data.StatisticsInfo;
import com.qualcomm.qti.gaiaclient.core.data.VoiceProcessingInfo;
import com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.CommandResult;
import com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.DeviceMotion;
import com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.QTILFeature;
import com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.ResultType;
import com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.SwitchState;
import com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.gestures.Gesture;
import com.qualcomm.qti.gaiaclient.core.publications.core.Publisher;
import com.qualcomm.qti.gaiaclient.core.publications.core.Subscriber;
import com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers.ANCSubscriber;
import com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers.AudioCurationSubscriber;
import com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers.ConnectionSubscriber;
import com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers.DebugSubscriber;
import com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers.DeviceInformationSubscriber;
import com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers.DeviceMotionSubscriber;
import com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers.EarbudFitSubscriber;
import com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers.EarbudSubscriber;
import com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers.GestureConfigurationSubscriber;
import com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers.HandsetServiceSubscriber;
import com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers.MusicProcessingSubscriber;
import com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers.ProtocolSubscriber;
import com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers.QTILFeaturesSubscriber;
import com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers.ResultSubscriber;
import com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers.StatisticsSubscriber;
import com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers.VoiceProcessingSubscriber;

import java.util.Set;
import java.util.function.Consumer;

public final class MultiPublishAction implements Consumer<Object> {

    // Selects which publisher call handles the subscriber.
    public final int selector;
    /**
     * Primary value of the publication, for example a feature info value for error reports, a Link
     * for connection events or a Gesture for case 11; its expected type depends entirely on
     * selector.
     */
    public final Object payload;
    /**
     * Second argument; despite its name it is a Reason only in the error cases, and elsewhere a
     * ConnectionState, BluetoothStatus, CommandResult, SwitchState, Set or Consumer, or an uncast
     * Object for device information in case 5.
     */
    public final Object reason;

    /**
     * Parameter order is payload, selector, reason, so the selector sits between the two values.
     */
    public MultiPublishAction(final Object payload, final int selector, final Object reason) {
        this.selector = selector;
        this.payload = payload;
        this.reason = reason;
    }

    @Override
    public void accept(final Object subscriber) {
        switch (this.selector) {
            case 0:
                // Cases 0, 1, 4, 6, 9, 10, 12, 13, 14 and 16 to 19 follow one shape: a payload of
                // the publisher's own type plus a Reason, passed to that publisher's publishError.
                ANCPublisher.publishError((ANCInfo) payload, (Reason) reason, (ANCSubscriber) subscriber);
                break;
            case 1:
                AudioCurationPublisher.publishError((ACInfo) payload, (Reason) reason, (AudioCurationSubscriber) subscriber);
                break;
            case 2:
                // Cases 2 and 3 share a Link payload; reason carries a ConnectionState for 2 and a
                // BluetoothStatus for 3.
                ConnectionPublisher.publishConnectionState((Link) payload, (ConnectionState) reason, (ConnectionSubscriber) subscriber);
                break;
            case 3:
                ConnectionPublisher.publishConnectionError((Link) payload, (BluetoothStatus) reason, (ConnectionSubscriber) subscriber);
                break;
            case 4:
                DebugPublisher.publishError((DebugInfo) payload, (Reason) reason, (DebugSubscriber) subscriber);
                break;
            case 5:
                // reason is passed through uncast here, so whatever object the builder supplies
                // reaches publishInfo as is; case 6 reuses the same DeviceInfo payload type for
                // errors.
                DeviceInformationPublisher.publishInfo((DeviceInfo) payload, reason, (DeviceInformationSubscriber) subscriber);
                break;
            case 6:
                DeviceInformationPublisher.publishError((DeviceInfo) payload, (Reason) reason, (DeviceInformationSubscriber) subscriber);
                break;
            case 7:
                // Cases 7 and 8 both take a DeviceMotion payload and differ in whether reason is a
                // CommandResult or a SwitchState.
                DeviceMotionPublisher.publishResult((DeviceMotion) payload, (CommandResult) reason, (DeviceMotionSubscriber) subscriber);
                break;
            case 8:
                DeviceMotionPublisher.publishState((DeviceMotion) payload, (SwitchState) reason, (DeviceMotionSubscriber) subscriber);
                break;
            case 9:
                EarbudFitPublisher.publishError((FitInfo) payload, (Reason) reason, (EarbudFitSubscriber) subscriber);
                break;
            case 10:
                EarbudPublisher.publishError((EarbudInfo) payload, (Reason) reason, (EarbudSubscriber) subscriber);
                break;
            case 11:
                // reason is a raw Set here, so the cast does not check its element type.
                GestureConfigurationPublisher.publishGestureConfiguration((Gesture) payload, (Set) reason, (GestureConfigurationSubscriber) subscriber);
                break;
            case 12:
                GestureConfigurationPublisher.publishError((GestureConfigurationInfo) payload, (Reason) reason, (GestureConfigurationSubscriber) subscriber);
                break;
            case 13:
                HandsetServicePublisher.publishError((HandsetServiceInfo) payload, (Reason) reason, (HandsetServiceSubscriber) subscriber);
                break;
            case 14:
                MusicProcessingPublisher.publishError((MusicProcessingInfo) payload, (Reason) reason, (MusicProcessingSubscriber) subscriber);
                break;
            case 15:
                // The payload is not cast for protocol errors, so an object of any type is
                // forwarded together with the Reason.
                ProtocolPublisher.publishError(payload, (Reason) reason, (ProtocolSubscriber) subscriber);
                break;
            case 16:
                QTILFeaturesPublisher.publishError((QTILFeature) payload, (Reason) reason, (QTILFeaturesSubscriber) subscriber);
                break;
            case 17:
                ResultPublisher.publishError((ResultType) payload, (Reason) reason, (ResultSubscriber) subscriber);
                break;
            case 18:
                StatisticsPublisher.publishError((StatisticsInfo) payload, (Reason) reason, (StatisticsSubscriber) subscriber);
                break;
            case 19:
                VoiceProcessingPublisher.publishError((VoiceProcessingInfo) payload, (Reason) reason, (VoiceProcessingSubscriber) subscriber);
                break;
            // Any selector outside 0 to 19, such as 20 or -1, treats payload as a Publisher and
            // reason as a Consumer, and hands both with the subscriber, cast to the core
            // Subscriber type, to Publisher.publishToSubscriber.
            default:
                Publisher.publishToSubscriber((Publisher) payload, (Consumer) reason, (Subscriber) subscriber);
                break;
        }
    }
}
