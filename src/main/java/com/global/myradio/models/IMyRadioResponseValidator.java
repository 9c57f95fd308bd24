/*
 * Contract for checking a MyRadio response for a station and returning it as an Observable of the
 * same type.
 */
package com.global.myradio.models;

import com.global.guacamole.data.myradio.response.MyRadioResponseDTO;
import com.global.myradio.injection.MyRadioId;

import io.reactivex.Observable;

public interface IMyRadioResponseValidator
{
    <T extends MyRadioResponseDTO> Observable<T> validateResponse(MyRadioId station, T response);
}
