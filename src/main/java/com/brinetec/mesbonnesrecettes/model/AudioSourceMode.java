package com.brinetec.mesbonnesrecettes.model;

/**
 * Where an audio node reads its sound.
 */
public enum AudioSourceMode
{
	/**
	 * AUDIO_SOURCE_URL is the default of AudioNode.sourceMode.
	 */
	AUDIO_SOURCE_URL, AUDIO_SOURCE_FILE
}
