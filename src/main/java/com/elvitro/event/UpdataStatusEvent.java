/*
 * Empty class with no fields or methods; only its type carries meaning.
 */
package com.elvitro.event;

public class UpdataStatusEvent {
}
