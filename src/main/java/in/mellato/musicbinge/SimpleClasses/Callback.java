/*
 * ApiRequest hands each successful response body to Responce.
 */
package in.mellato.musicbinge.SimpleClasses;

public interface Callback {

    void Responce(String resp);
}
