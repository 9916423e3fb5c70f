package com.calvatro.project.component.cache;

/** Stand-in for the platform's cache manager: the project only passes it along, so it holds nothing. */
public class ProjectCacheManager {
}
